/*
 * Holds the views of the home screen as typed fields. Sixteen views, root included, come in
 * through the constructor. The other two, overseasHintView and hintView, are looked up by id under
 * root during construction, so root must already hold its children when the binding is built.
 * getRoot returns that same root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.dallavio.audio.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_home_ai: the root and the views with ids bt_ct, bt_free_talk, bt_mt,
 * bt_si, bt_vt, iv_back, iv_settings, iv_user_avatar, ll_ai_chat, ll_ai_deepseek, ll_ai_draw,
 * ll_device, ll_record_summary, ll_voice_assistant_tip, tv_device_name.
 */
public final class ActivityBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ShapeLinearLayout btCt;
    public final ShapeLinearLayout btFreeTalk;
    public final ShapeLinearLayout btMt;
    public final ShapeLinearLayout btSi;
    public final ShapeLinearLayout btVt;
    public final ImageView ivBack;
    public final ImageView ivSettings;
    public final ShapeableImageView ivUserAvatar;
    public final ShapeLinearLayout llAiChat;
    public final ShapeLinearLayout llAiDeepseek;
    public final ShapeLinearLayout llAiDraw;
    public final LinearLayout llDevice;
    public final ShapeLinearLayout llRecordSummary;
    public final LinearLayout llVoiceAssistantTip;
    public final TextView tvDeviceName;
    /**
     * Found by R.id.tv_ai_model_warn rather than passed in. findViewById returns null when root
     * has no such view, and this field is then null.
     */
    public final View overseasHintView;
    /**
     * Same lookup for R.id.tv_click_tip, also null when the view is absent.
     */
    public final View hintView;

    public ActivityBinding(final ConstraintLayout root, final ShapeLinearLayout btCt,
            final ShapeLinearLayout btFreeTalk, final ShapeLinearLayout btMt, final ShapeLinearLayout btSi,
            final ShapeLinearLayout btVt, final ImageView ivBack, final ImageView ivSettings,
            final ShapeableImageView ivUserAvatar, final ShapeLinearLayout llAiChat,
            final ShapeLinearLayout llAiDeepseek, final ShapeLinearLayout llAiDraw,
            final LinearLayout llDevice, final ShapeLinearLayout llRecordSummary,
            final LinearLayout llVoiceAssistantTip, final TextView tvDeviceName) {
        this.root = root;
        this.btCt = btCt;
        this.btFreeTalk = btFreeTalk;
        this.btMt = btMt;
        this.btSi = btSi;
        this.btVt = btVt;
        this.ivBack = ivBack;
        this.ivSettings = ivSettings;
        this.ivUserAvatar = ivUserAvatar;
        this.llAiChat = llAiChat;
        this.llAiDeepseek = llAiDeepseek;
        this.llAiDraw = llAiDraw;
        this.llDevice = llDevice;
        this.llRecordSummary = llRecordSummary;
        this.llVoiceAssistantTip = llVoiceAssistantTip;
        this.tvDeviceName = tvDeviceName;
        // These lookups run after the passed-in fields are set and search the whole subtree of
        // root. A null root would throw here.
        this.overseasHintView = root.findViewById(R.id.tv_ai_model_warn);
        this.hintView = root.findViewById(R.id.tv_click_tip);
    }

    /**
     * Returns the root passed in, which is also the view searched for the two hint fields.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
