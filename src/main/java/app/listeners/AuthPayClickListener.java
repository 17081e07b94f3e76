/*
 * Dispatches payment-screen clicks by the mode fixed at construction: mode 0 asks the activity to
 * show a discount if one is available, and any other mode passes the clicked view itself to
 * selectOneCharge.
 */
package app.listeners;

import android.view.View;

import com.selviro.ai.ui.AuthPayActivity;

/**
 * 支付按钮点击回调
 */
public final class AuthPayClickListener implements View.OnClickListener {
    public final AuthPayActivity activity;
    public final int mode;

    public AuthPayClickListener(AuthPayActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.showDiscountIfAvailable();
                break;

            default:
                activity.selectOneCharge(v);
                break;
        }
    }
}
