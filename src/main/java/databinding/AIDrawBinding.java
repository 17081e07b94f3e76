/*
 * Holds the views of one inflated draw screen as typed fields. The constructor sets them once, and
 * getRoot exposes the root.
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
 * View binding of layout activity_ai_draw: the root and the views with ids et_input, iv_back,
 * iv_clear, iv_listen, iv_send, lav_listen, ll_listen, rv_conv, tv_time.
 */
public final class AIDrawBinding implements BaseBinding {
    public final ConstraintLayout root;
    /**
     * Field names differ from the layout ids but follow the same order as the ids in the class
     * comment. By that order, inputText pairs with et_input and timeText with tv_time.
     */
    public final ShapeEditText inputText;
    public final ImageView backView;
    public final ImageView clearView;
    public final ImageView listenView;
    public final ImageView sendView;
    public final LottieAnimationView listenAnimView;
    public final LinearLayout listenLayout;
    public final RecyclerView chatList;
    public final TextView timeText;

    /**
     * Stores each view unchanged, with no null checks. All fields are final, so a binding never
     * switches to other views.
     */
    public AIDrawBinding(final ConstraintLayout root, final ShapeEditText inputText, final ImageView backView,
            final ImageView clearView, final ImageView listenView, final ImageView sendView,
            final LottieAnimationView listenAnimView, final LinearLayout listenLayout,
            final RecyclerView chatList, final TextView timeText) {
        this.root = root;
        this.inputText = inputText;
        this.backView = backView;
        this.clearView = clearView;
        this.listenView = listenView;
        this.sendView = sendView;
        this.listenAnimView = listenAnimView;
        this.listenLayout = listenLayout;
        this.chatList = chatList;
        this.timeText = timeText;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
