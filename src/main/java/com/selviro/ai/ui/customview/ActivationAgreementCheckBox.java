/*
 * Check box whose label is the activation agreement tip, with the agreement phrase inside it
 * colored in the primary color and made tappable through PolicyClickSpan(2).
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import policy.PolicyClickSpan;

import com.dallavio.audio.R;

public class ActivationAgreementCheckBox extends AppCompatCheckBox {

    public ActivationAgreementCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 1.加载字符串
        Context ctx = getContext();
        String spanWord = ctx.getString(R.string.activation_agreement_span);
        String tips = ctx.getString(R.string.activation_agreement_tip);
        // 获取spanWord在tips中起始start-结束end的范围
        int startWord = tips.indexOf(spanWord);
        int endWord = startWord+spanWord.length();
        // 根据范围进行修改
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(
                new PolicyClickSpan(2),
                startWord, endWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ctx.getColor(R.color.ai_primary_color)), startWord, endWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 2.最后将处理后的字符串文字设置进入
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString);
    }

}
