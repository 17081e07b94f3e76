package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dallavio.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

/**
 * View binding shared by several seven-view layouts; a() is the root. The constructor picks the
 * layout by its view types:
 * the AI chat play row (c play frame, d text, e play icon, f playing animation, g role icon, h content),
 * the activated-device row (c card, d status, e VIP background, f MAC, g name, h validity),
 * the wheel picker dialog (c cancel, d ok, e title, f and g divider lines, h wheel).
 * b inflates the translated chat row (c play frame, d source text, e play icon, f playing animation,
 * g role icon, h translation).
 */
public final class s3_2 {

    public final ConstraintLayout root;

    public final View c;

    public final View d;

    public final View e;

    public final View f;

    public final View g;

    public final View h;

    public s3_2(ConstraintLayout root, FrameLayout flPlay, ImageView ivPlay, LottieAnimationView ivPlaying,
            ImageView ivRole, LinearLayout content, TextView tvSrc) {
        this(root, flPlay, tvSrc, ivPlay, ivPlaying, ivRole, content, true);
    }

    public s3_2(ConstraintLayout root, ConstraintLayout clDeviceActivation, ImageView ivVipBg,
            TextView tvActivationStatus, TextView tvDeviceMac, TextView tvDeviceName, TextView tvValidity) {
        this(root, clDeviceActivation, tvActivationStatus, ivVipBg, tvDeviceMac, tvDeviceName, tvValidity, true);
    }

    public s3_2(ConstraintLayout root, TextView tvCancel, TextView tvOk, TextView tvTitle, View heightLine,
            View widthLine, OptionWheelLayout wheelOption) {
        this(root, tvCancel, tvOk, tvTitle, heightLine, widthLine, wheelOption, true);
    }

    private s3_2(ConstraintLayout root, View c, View d, View e, View f, View g, View h, boolean inOrder) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public final ConstraintLayout a() {
        return this.root;
    }

    public static s3_2 b(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ai_item_trans_a, parent, false);
        int[] ids = {R.id.fl_play, R.id.tv_src, R.id.iv_play, R.id.iv_playing, R.id.iv_role, R.id.tv_trans};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new s3_2((ConstraintLayout) view, views[0], views[1], views[2], views[3], views[4], views[5], true);
    }
}
