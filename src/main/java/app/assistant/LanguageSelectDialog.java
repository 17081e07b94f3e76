package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AiListAdapter;
import app.language.LanguageUtils;
import com.bumptech.glide.c_2;
import com.selviro.ai.data.LanguageListItem;
import media2.SimulInterpCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LanguageSelectDialog extends n_2 {
    public static final int DEFAULT_CODE = 0;
    /**
     * Created anew on every Z call and null before the first one.
     */
    public AiListAdapter adapter;
    public LanguageCallback callback;
    public LinearLayoutManager layoutManager;
    /**
     * Starts empty; it must be filled before Z, which submits it once and only when it is
     * non-empty.
     */
    public List languages = new ArrayList<>();
    /**
     * The item OK forwards; null when neither language list has a cn entry.
     */
    public LanguageListItem selected;

    public LanguageSelectDialog() {
        // Preselect "cn": first from the primary list, else from the fallback list.
        Iterator it = LanguageUtils.primaryLanguages.iterator();
        LanguageListItem languageListItem;
        while (true) {
            // The fallback list is searched only when the primary list runs out without a match;
            // cn only in fallback selects that item, and cn in both selects the primary one.
            if (!it.hasNext()) {
                Iterator it2 = LanguageUtils.fallbackLanguages.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        // No match in either list leaves selected null.
                        languageListItem = null;
                        break;
                    }
                    languageListItem = (LanguageListItem) it2.next();
                    if ("cn".equals(languageListItem.getLang())) {
                        break;
                    }
                }
                break;
            }
            languageListItem = (LanguageListItem) it.next();
            if ("cn".equals(languageListItem.getLang())) {
                break;
            }
        }
        this.selected = languageListItem;
    }

    @Override
    public final void I() {
        super.I();
        Dialog dialog = this.a1;
        // Does nothing when a1 holds no dialog or the dialog has no window.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity 80 is Gravity.BOTTOM, width -1 is MATCH_PARENT and height -2 is
                // WRAP_CONTENT, so the dialog spans the screen width at the bottom and is only as
                // tall as its content.
                attributes.gravity = 80;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final Dialog Z() {
        FragmentActivity context = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(com.dallavio.audio.R.layout.ai_dialog_lang_select, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int missingId = com.dallavio.audio.R.id.rv_content;
        RecyclerView recyclerView = (RecyclerView) c_2.t(view, com.dallavio.audio.R.id.rv_content);
        if (recyclerView != null) {
            missingId = com.dallavio.audio.R.id.tv_cancel;
            View cancel = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_cancel);
            if (cancel != null) {
                missingId = com.dallavio.audio.R.id.tv_ok;
                View ok = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_ok);
                if (ok != null) {
                    missingId = com.dallavio.audio.R.id.tv_title;
                    if ((TextView) c_2.t(view, com.dallavio.audio.R.id.tv_title) != null) {
                        // Reached only after all four lookups succeed.
                        builder.setView((ConstraintLayout) view);

                        // OK (action 0) forwards selected; cancel (action 1) only dismisses.
                        ok.setOnClickListener(new LanguageClickListener(this, 0));
                        cancel.setOnClickListener(new LanguageClickListener(this, 1));
                        requireContext();
                        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        AiListAdapter aiListAdapter = new AiListAdapter(5);
                        this.adapter = aiListAdapter;
                        recyclerView.setLayoutManager(this.layoutManager);
                        recyclerView.setAdapter(this.adapter);
                        List list = this.languages;
                        // Null or empty languages submits nothing, leaving the list blank.
                        if (list != null && !list.isEmpty()) {
                            this.adapter.submitList(this.languages);
                        }
                        // Set after submitList; the adapter reaches this dialog through
                        // SimulInterpCallback code 2.
                        this.adapter.payload = new SimulInterpCallback(2, this);
                        Dialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.getWindow().setDimAmount(0.4f);
                        return alertDialog;
                    }
                }
            }
        }
        // Example: a layout without tv_title ends the chain with missingId at tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
