package policy;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.WebActivity;

import java.util.Locale;
import java.util.Map;

import app.manager.AppConfig;
import app.manager.AppConfigHolder;

/**
 * Clickable phrase of the AI module's agreement tips: type 0 opens the privacy policy, 1 the user
 * agreement and 2 the activation agreement, each from the URLs given to FeatureAi for the phone's
 * language (the first one given when that language has none).
 */
public final class PolicyClickSpan extends ClickableSpan {
    public final int type;

    public PolicyClickSpan(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        AppConfig config = AppConfigHolder.config;
        Map urls;
        int titleRes;
        switch (type) {
            case 0:
                urls = config.policyUrlMap;
                titleRes = R.string.ai_privacy_policy;
                break;
            case 1:
                urls = config.agreementUrlMap;
                titleRes = R.string.ai_user_agreement;
                break;
            default:
                urls = config.activeAgreementUrlMap;
                titleRes = R.string.activation_agreement_span;
                break;
        }
        Object url = urls.get(Locale.getDefault().getLanguage());
        if (url == null && !urls.isEmpty()) {
            url = urls.values().iterator().next();
        }
        if (url == null) {
            return;
        }
        Context context = view.getContext();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(titleRes));
        intent.putExtra("url", url.toString());
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
