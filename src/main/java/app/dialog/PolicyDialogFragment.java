/*
 * Builds an agreement prompt whose tip text contains tappable privacy-policy and user-agreement
 * links, plus agree and disagree buttons. Z finds both link strings inside the tip string and
 * covers each range with a PolicyLinkSpan and a color span. It then routes the buttons to
 * PolicyButtonListener, which reports to listener. Unlike the other dialogs here, it dims nothing
 * behind the window and calls setCancelable(false), on top of a dialog that a touch outside does
 * not cancel.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.MultiCallbackHandler;

public class PolicyDialogFragment extends androidx.fragment.app.n_2 {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read by PolicyButtonListener after dismiss; while null, the buttons only dismiss.
     */
    public MultiCallbackHandler listener;

    @Override
    public final void I() {
        super.I();
        Dialog dialog = this.a1;
        if (dialog == null) return;

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            View decorView = window.getDecorView();
            decorView.setPadding(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View view = this.requireActivity().getLayoutInflater().inflate(com.dallavio.audio.R.layout.dialog_policy, null, false);

        // look up every required child; missingId names the first one that is absent
        int missingId = com.dallavio.audio.R.id.bt_agree;
        View agreeView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.bt_agree);
        if (agreeView != null) {
            missingId = com.dallavio.audio.R.id.tv_disagree;
            View disagreeView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_disagree);
            if (disagreeView != null) {
                missingId = com.dallavio.audio.R.id.tv_policy_tip;
                TextView policyTipView = (TextView) com.bumptech.glide.c_2.t(view,
                        com.dallavio.audio.R.id.tv_policy_tip);
                if (policyTipView != null) {
                    missingId = com.dallavio.audio.R.id.tv_privacy_policy;
                    // tv_privacy_policy is only checked for presence; its text stays as the layout
                    // has it.
                    if ((TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_privacy_policy) != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;

                        String privacyPolicyStr = getString(com.dallavio.audio.R.string.privacy_policy_2);
                        String userAgreementStr = getString(com.dallavio.audio.R.string.user_agreement_2);
                        String agreeTipStr = getString(com.dallavio.audio.R.string.policy_agree_tip);

                        // Both link strings must occur in the tip text. indexOf returns -1
                        // otherwise, and setSpan rejects that negative start with an
                        // IndexOutOfBoundsException. Only the first occurrence of each string is
                        // linked. Example: in a tip of "Read Privacy Policy", start is 5 and end
                        // is 5 + 14 = 19.
                        int start = agreeTipStr.indexOf(privacyPolicyStr);
                        int end = start + privacyPolicyStr.length();
                        int start2 = agreeTipStr.indexOf(userAgreementStr);
                        int end2 = start2 + userAgreementStr.length();
                        SpannableString spannableString = new SpannableString(agreeTipStr);

                        PolicyLinkSpan privacyPolicyClickSpan = new PolicyLinkSpan(0);
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                        // does not join the span. The click span and the color span share the same
                        // range.
                        spannableString.setSpan(privacyPolicyClickSpan, start, end, 33);
                        spannableString.setSpan(new ForegroundColorSpan(
                                this.requireContext().getColor(com.dallavio.audio.R.color.text_color2)), start, end, 33);

                        // Type 1 makes PolicyLinkSpan open the user agreement instead of the
                        // privacy policy.
                        PolicyLinkSpan userAgreementClickSpan = new PolicyLinkSpan(1);
                        spannableString.setSpan(userAgreementClickSpan, start2, end2, 33);
                        spannableString.setSpan(new ForegroundColorSpan(
                                this.requireContext().getColor(com.dallavio.audio.R.color.text_color2)), start2, end2, 33);

                        // LinkMovementMethod passes taps on the text to the ClickableSpans;
                        // without it the links never fire. A highlight color of 0 removes the
                        // tinted box drawn over a pressed link.
                        policyTipView.setMovementMethod(LinkMovementMethod.getInstance());
                        policyTipView.setText(spannableString);
                        policyTipView.setHighlightColor(0);

                        builder.setView(layout);

                        agreeView.setOnClickListener(new PolicyButtonListener(this, 0));
                        disagreeView.setOnClickListener(new PolicyButtonListener(this, 1));

                        final Dialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        // A dim amount of 0 leaves the content behind the dialog undimmed.
                        dialog.getWindow().setDimAmount(0.0F);
                        this.setCancelable(false);
                        return dialog;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
