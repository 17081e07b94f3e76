/*
 * Holds the views of the chat call screen as typed fields, set once in the constructor. getRoot
 * returns the layout that contains them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_ai_chat_call: the root and the views with ids iv_back,
 * iv_call_avatar, lav_call_animation, rv_conv, tv_call_tip, tv_subtitle, view_close,
 * view_record_or_mute.
 */
public final class AiChatCallActivityBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivCallAvatar;
    /**
     * A Lottie animation view. Nothing here starts or stops its animation.
     */
    public final LottieAnimationView lavCallAnimation;
    public final RecyclerView rvConv;
    public final TextView tvCallTip;
    public final TextView tvSubtitle;
    /**
     * viewClose and viewRecordOrMute are typed as plain View, so only View methods such as click
     * listeners and visibility are reachable without a cast.
     */
    public final View viewClose;
    public final View viewRecordOrMute;

    /**
     * Stores each argument unchanged, in the order of the ids in the class comment.
     */
    public AiChatCallActivityBinding(final ConstraintLayout root, final ImageView ivBack,
            final ImageView ivCallAvatar, final LottieAnimationView lavCallAnimation,
            final RecyclerView rvConv, final TextView tvCallTip, final TextView tvSubtitle,
            final View viewClose, final View viewRecordOrMute) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivCallAvatar = ivCallAvatar;
        this.lavCallAnimation = lavCallAnimation;
        this.rvConv = rvConv;
        this.tvCallTip = tvCallTip;
        this.tvSubtitle = tvSubtitle;
        this.viewClose = viewClose;
        this.viewRecordOrMute = viewRecordOrMute;
    }

    /**
     * Returns the same root on each call.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
