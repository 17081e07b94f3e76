package widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.StringUtils;

/**
 * A link in the agreement sentence: 0 opens the privacy policy, 1 the user agreement.
 */
public final class AgreementClickSpan extends ClickableSpan {
    public final int kind;

    public AgreementClickSpan(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        if (kind == 0) {
            StringUtils.openPrivacyPolicy(widget.getContext());
        } else {
            StringUtils.openUserAgreement(widget.getContext());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour comes from the span set next to this one; the link is not underlined.
        ds.setUnderlineText(false);
    }
}
