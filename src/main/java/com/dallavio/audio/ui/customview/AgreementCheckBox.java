/*
 * Builds the checkbox label from the login tips string, turning the privacy-policy and
 * user-agreement phrases inside it into bold, black, tappable links. Each phrase is found with
 * indexOf, then covered by an AgreementClickSpan (0 for privacy, 1 for agreement), a colour span
 * and a bold span over the same range.
 */
package com.dallavio.audio.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.dallavio.audio.R;

import widget.AgreementClickSpan;

public class AgreementCheckBox extends AppCompatCheckBox {
    public AgreementCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Context context1 = getContext();
        String privacyStr = context1.getString(R.string.privacy_policy_2);
        String agreementStr = context1.getString(R.string.user_agreement_2);
        String loginAgreeTips = context1.getString(R.string.login_agree_tips);

        // Both phrases must appear verbatim in the tips text: indexOf gives -1 when one is
        // missing, and setSpan throws on a negative start. Only the first occurrence is linked; a
        // 4-character phrase found at 10 gets the range 10 to 14.
        int privacyStrStartIndex = loginAgreeTips.indexOf(privacyStr);
        int privacyStrEndIndex = privacyStrStartIndex + privacyStr.length();
        int agreementStrStartIndex = loginAgreeTips.indexOf(agreementStr);
        int agreementStrEndIndex = agreementStrStartIndex + agreementStr.length();

        SpannableString charSequence = new SpannableString(loginAgreeTips);
        charSequence
                .setSpan(new AgreementClickSpan(0),
                        privacyStrStartIndex, privacyStrEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        charSequence
                .setSpan(new AgreementClickSpan(1),
                        agreementStrStartIndex, agreementStrEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(context1.getColor(R.color.black));
        charSequence
                .setSpan(colorSpan, privacyStrStartIndex, privacyStrEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        charSequence
                .setSpan(styleSpan, privacyStrStartIndex, privacyStrEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fresh span object is needed for each range, because passing an already attached span
        // to setSpan again just moves it.
        colorSpan = new ForegroundColorSpan(context1.getColor(R.color.black));
        charSequence
                .setSpan(colorSpan, agreementStrStartIndex, agreementStrEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleSpan = new StyleSpan(Typeface.BOLD);
        charSequence
                .setSpan(styleSpan, agreementStrStartIndex, agreementStrEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Routes taps on the linked ranges to their spans; without it the spans never receive
        // clicks.
        setMovementMethod(LinkMovementMethod.getInstance());

        setText(charSequence);
    }
}
