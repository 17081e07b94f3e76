/*
 * Holds the views of one inflated chat screen as typed fields, so callers reach them without
 * looking them up by id. The constructor stores each argument as given, and getRoot hands back the
 * layout that contains them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_ai_chat: the root and the views with ids et_input, iv_back,
 * iv_clear, iv_listen, iv_play_type, iv_send, lav_listen, ll_chat_call, ll_listen, rv_conv, tv_time.
 */
public final class AIChatBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ShapeEditText etInput;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivListen;
    public final ImageView ivPlayType;
    public final ImageView ivSend;
    /**
     * A Lottie animation view rather than a plain image. Nothing here starts or stops its
     * animation.
     */
    public final LottieAnimationView lavListen;
    public final LinearLayout llChatCall;
    public final LinearLayout llListen;
    public final RecyclerView rvConv;
    public final TextView tvTime;

    /**
     * Every field is final and set only here, so the set of views is fixed for the life of the
     * binding. No argument is checked for null, and the order follows the ids in the class
     * comment.
     */
    public AIChatBinding(final ConstraintLayout root, final ShapeEditText etInput, final ImageView ivBack,
            final ImageView ivClear, final ImageView ivListen, final ImageView ivPlayType,
            final ImageView ivSend, final LottieAnimationView lavListen, final LinearLayout llChatCall,
            final LinearLayout llListen, final RecyclerView rvConv, final TextView tvTime) {
        this.root = root;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivListen = ivListen;
        this.ivPlayType = ivPlayType;
        this.ivSend = ivSend;
        this.lavListen = lavListen;
        this.llChatCall = llChatCall;
        this.llListen = llListen;
        this.rvConv = rvConv;
        this.tvTime = tvTime;
    }

    /**
     * BaseBinding's accessor. It returns the same root object passed to the constructor on each
     * call.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
