/*
 * Check box whose label is the login agreement tip, with two phrases in it, the privacy policy and
 * the user agreement, each colored in the primary color and given its own PolicyClickSpan, 0 and 1
 * respectively. Both phrases are located by plain text search, so the localized tip string must
 * contain both, word for word.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dallavio.audio.R;

import policy.PolicyClickSpan;

public class AgreementCheckBox extends AppCompatCheckBox {

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 1.加载字符串
        Context ctx = getContext();
        String spanWord = ctx.getString(R.string.ai_privacy_policy);
        String placeHold = ctx.getString(R.string.ai_user_agreement);
        String tips = ctx.getString(R.string.login_agree_tip);
        // 获取spanWord在tips中起始start-结束end的范围
        int startWord = tips.indexOf(spanWord);
        int endWord = startWord+spanWord.length();
        // 根据范围进行修改
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(
                new PolicyClickSpan(0),
                startWord, endWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ctx.getColor(R.color.ai_primary_color)), startWord, endWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        // 2.获取placeHold在tips中起始start-结束end的范围
        startWord = tips.indexOf(placeHold);
        endWord = startWord+placeHold.length();
        // 根据范围进行修改
        spannableString.setSpan(
                new PolicyClickSpan(1),
                startWord, endWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ctx.getColor(R.color.ai_primary_color)), startWord, endWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 3.最后将处理后的字符串文字设置进入
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString);
    }

}
