package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Glide under its shrunk name: b(context) gives the retriever, whose f, g and h give the image
 * requests of a context, a fragment or an activity; e(view) those of a view.
 */
public final class b_2 {
    public final RequestManagerRetriever retriever;

    public b_2(RequestManagerRetriever retriever) {
        this.retriever = retriever;
    }

    public static b_2 b(Context context) {
        return new b_2(Glide.get(context).getRequestManagerRetriever());
    }

    public static Requests e(View view) {
        return new Requests(Glide.with(view), view.getContext());
    }

    public final Requests f(Context context) {
        return new Requests(retriever.get(context), context);
    }

    public final Requests g(Fragment fragment) {
        return new Requests(retriever.get(fragment), fragment.requireContext());
    }

    public final Requests h(FragmentActivity activity) {
        return new Requests(retriever.get(activity), activity);
    }

    /**
     * The RequestManager of one context, fragment or view: j(url) starts a load.
     */
    public static final class Requests {
        public final RequestManager manager;
        public final Context context;

        public Requests(RequestManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        public final n_2 j(String url) {
            return (n_2) new n_2(Glide.get(context), manager, context).load(url);
        }
    }
}
