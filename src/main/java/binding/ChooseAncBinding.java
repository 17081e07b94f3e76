/*
 * Holds the views of the noise-control choice dialog, already found and handed in by the caller;
 * getRoot gives the outermost layout as the whole view to show.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;

/**
 * View binding of dialog_choose_anc: title, the three noise-control rows, OK and cancel.
 */
public final class ChooseAncBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout msgHeaderContainer;
    public final TextView tvAnc;
    public final TextView tvCancel;
    public final TextView tvMsgTitle;
    public final TextView tvNormal;
    public final TextView tvOk;
    public final TextView tvPass;
    public final View viewHeightLine;

    /**
     * Stores each view as given, with no lookup or null check, so a missing view stays null in its
     * field.
     */
    public ChooseAncBinding(ConstraintLayout root, ConstraintLayout msgHeaderContainer, TextView tvAnc,
                            TextView tvCancel, TextView tvMsgTitle, TextView tvNormal, TextView tvOk,
                            TextView tvPass, View viewHeightLine) {
        this.root = root;
        this.msgHeaderContainer = msgHeaderContainer;
        this.tvAnc = tvAnc;
        this.tvCancel = tvCancel;
        this.tvMsgTitle = tvMsgTitle;
        this.tvNormal = tvNormal;
        this.tvOk = tvOk;
        this.tvPass = tvPass;
        this.viewHeightLine = viewHeightLine;
    }

    /**
     * BaseFragment shows what getRoot returns as the whole view, so this must stay root rather
     * than msgHeaderContainer.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
