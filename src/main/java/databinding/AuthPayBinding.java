/*
 * Holds the views of the activation payment screen as typed fields. The constructor stores them
 * once, and getRoot returns their layout. The price views come as four numbered slots, each made
 * of a LinearLayout plus three TextViews.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_auth_pay: the root and the views with ids cb_user_agree_check,
 * iv_back, ll_demo_video, ll_price_1, ll_price_2, ll_price_3, ll_price_4, tv_activate_now,
 * tv_device_info, tv_price_1, tv_price_2, tv_price_3, tv_price_4, tv_price_old_1, tv_price_old_2,
 * tv_price_old_3, tv_price_old_4, tv_price_time_1, tv_price_time_2, tv_price_time_3, tv_price_time_4.
 */
public final class AuthPayBinding implements BaseBinding {
    public final ConstraintLayout root;
    /**
     * A custom checkbox class. Its state is read through that class, not set here.
     */
    public final ActivationAgreementCheckBox cbUserAgreeCheck;
    public final ImageView ivBack;
    public final LinearLayout llDemoVideo;
    /**
     * Slot n groups llPriceN with tvPriceN, tvPriceOldN and tvPriceTimeN. For example, slot 2 is
     * llPrice2, tvPrice2, tvPriceOld2 and tvPriceTime2, so a change to one slot must touch all
     * four fields with the same number.
     */
    public final LinearLayout llPrice1;
    public final LinearLayout llPrice2;
    public final LinearLayout llPrice3;
    public final LinearLayout llPrice4;
    public final TextView tvActivateNow;
    public final TextView tvDeviceInfo;
    public final TextView tvPrice1;
    public final TextView tvPrice2;
    public final TextView tvPrice3;
    public final TextView tvPrice4;
    public final TextView tvPriceOld1;
    public final TextView tvPriceOld2;
    public final TextView tvPriceOld3;
    public final TextView tvPriceOld4;
    public final TextView tvPriceTime1;
    public final TextView tvPriceTime2;
    public final TextView tvPriceTime3;
    public final TextView tvPriceTime4;

    /**
     * Twenty-two arguments, one per field, in the order of the ids in the class comment.
     * Neighbouring parameters share types, so a swapped argument compiles unnoticed.
     */
    public AuthPayBinding(final ConstraintLayout root, final ActivationAgreementCheckBox cbUserAgreeCheck,
            final ImageView ivBack, final LinearLayout llDemoVideo, final LinearLayout llPrice1,
            final LinearLayout llPrice2, final LinearLayout llPrice3, final LinearLayout llPrice4,
            final TextView tvActivateNow, final TextView tvDeviceInfo, final TextView tvPrice1,
            final TextView tvPrice2, final TextView tvPrice3, final TextView tvPrice4,
            final TextView tvPriceOld1, final TextView tvPriceOld2, final TextView tvPriceOld3,
            final TextView tvPriceOld4, final TextView tvPriceTime1, final TextView tvPriceTime2,
            final TextView tvPriceTime3, final TextView tvPriceTime4) {
        this.root = root;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.ivBack = ivBack;
        this.llDemoVideo = llDemoVideo;
        this.llPrice1 = llPrice1;
        this.llPrice2 = llPrice2;
        this.llPrice3 = llPrice3;
        this.llPrice4 = llPrice4;
        this.tvActivateNow = tvActivateNow;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvPrice1 = tvPrice1;
        this.tvPrice2 = tvPrice2;
        this.tvPrice3 = tvPrice3;
        this.tvPrice4 = tvPrice4;
        this.tvPriceOld1 = tvPriceOld1;
        this.tvPriceOld2 = tvPriceOld2;
        this.tvPriceOld3 = tvPriceOld3;
        this.tvPriceOld4 = tvPriceOld4;
        this.tvPriceTime1 = tvPriceTime1;
        this.tvPriceTime2 = tvPriceTime2;
        this.tvPriceTime3 = tvPriceTime3;
        this.tvPriceTime4 = tvPriceTime4;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
