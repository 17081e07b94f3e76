/*
 * Clickable text span whose type picks its target. 0 calls StringUtils.openPrivacyPolicy, and any
 * other value calls openUserAgreement, each with the clicked view's context.
 */
package app.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.StringUtils;

public final class PolicyLinkSpan extends ClickableSpan {
    public final int type;

    public PolicyLinkSpan(int type) {
        super();
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                StringUtils.openPrivacyPolicy(view.getContext());
                return;
            }
            default: {
                StringUtils.openUserAgreement(view.getContext());
            }
        }
    }

    /**
     * Not calling super keeps ClickableSpan from applying its link color and underline, so the
     * color comes from the ForegroundColorSpan set on the same range.
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (type) {
            case 0: {
                textPaint.setUnderlineText(false);
                return;
            }
            default: {
                textPaint.setUnderlineText(false);
            }
        }
    }
}
