/*
 * Shows a list of common questions with their answers, one row each, drawn from the public items
 * list that callers fill and then notify. onCreateViewHolder inflates item_problem and checks that
 * all four required views exist before wrapping them. onBindViewHolder sets the texts, hides the
 * divider on the last row and attaches a click listener tagged with type 2.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;
import com.dallavio.audio.data.response.CommonProblemData;

import java.util.ArrayList;

import app.pipeline2.ImageReaderController;

public final class ProblemAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Starts empty and is never replaced, so callers add CommonProblemData.AllDataBean entries
     * here and must notify the adapter themselves.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Not read in this class; the click path goes through ActionClickListener with this adapter.
     */
    public ProblemListCallback listener;

    public ProblemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        // Guard for a null list; with the final initialised field it always falls through to the
        // size.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProblemViewHolder problemViewHolder = (ProblemViewHolder) viewHolder;
        ArrayList arrayList = this.items;
        CommonProblemData.AllDataBean allDataBean = (CommonProblemData.AllDataBean) arrayList.get(position);
        ((TextView) problemViewHolder.binding.groupId).setText(allDataBean.getQuestion());
        ((TextView) problemViewHolder.binding.state).setText(allDataBean.getAnswer());
        // With four questions the divider shows under rows 0 to 2 and is hidden under row 3.
        if (position < arrayList.size() - 1) {
            ((View) problemViewHolder.binding.config).setVisibility(View.VISIBLE);
        } else {
            ((View) problemViewHolder.binding.config).setVisibility(View.GONE);
        }
        problemViewHolder.binding.getView().setOnClickListener(new ActionClickListener(this, allDataBean, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the constructor's context for inflation and does not attach to the parent, as
        // RecyclerView requires.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_problem, viewGroup, false);
        // Tracks the id of the first missing view for the error message
        int missingId = R.id.iv_more;
        ImageView moreView = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_more);
        if (moreView != null) {
            // Each found view moves missingId to the next one to check, so the error names the
            // first missing view: if tv_answer is absent, the message reports tv_answer.
            missingId = R.id.tv_answer;
            TextView answerView = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_answer);
            if (answerView != null) {
                missingId = R.id.tv_problem;
                TextView problemView = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_problem);
                if (problemView != null) {
                    missingId = R.id.view_line;
                    View lineView = com.bumptech.glide.c_2.t(view, R.id.view_line);
                    if (lineView != null) {
                        ImageReaderController imageReaderController = new ImageReaderController((ConstraintLayout) view, moreView, answerView, problemView, lineView, 7);
                        return new ProblemViewHolder(imageReaderController);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
