/*
 * Builds a single-column option picker dialog with a title, ok and cancel buttons. Z inflates the
 * picker layout and checks its six children. It then styles the OptionWheelLayout, loads items
 * into it and preselects selectedIndex, so both fields must be set before Z runs. The ok button
 * gets an ActionClickListener that holds the binding built from those children, and cancel gets a
 * ClickAction.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.s3_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.ActionClickListener;
import app.action.ClickAction;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.lib.util.DisplayUtil;

import java.util.List;

public class WheelPickerDialogFragment extends androidx.fragment.app.n_2 {
    public static final int DEFAULT_VALUE = 0;

    public ResultCallback listener;
    /**
     * Raw List handed to the wheel as it is. While null, setData is skipped and the wheel keeps
     * whatever data it already has.
     */
    public List items;
    /**
     * Passed to setDefaultPosition on every run of Z, even when items is null.
     */
    public int selectedIndex;

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View view = this.requireActivity().getLayoutInflater().inflate(com.dallavio.audio.R.layout.dialog_picker, null, false);

        // look up every required child; missingId names the first one that is absent
        int missingId = com.dallavio.audio.R.id.tv_cancel;
        TextView cancelView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_cancel);
        if (cancelView != null) {
            missingId = com.dallavio.audio.R.id.tv_ok;
            TextView okView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_ok);
            if (okView != null) {
                missingId = com.dallavio.audio.R.id.tv_title;
                TextView titleView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_title);
                if (titleView != null) {
                    missingId = com.dallavio.audio.R.id.view_height_line;
                    View heightLine = com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.view_height_line);
                    if (heightLine != null) {
                        missingId = com.dallavio.audio.R.id.view_width_line;
                        View widthLine = com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.view_width_line);
                        if (widthLine != null) {
                            missingId = com.dallavio.audio.R.id.wheel_option;
                            OptionWheelLayout wheelOption = (OptionWheelLayout) com.bumptech.glide.c_2.t(view,
                                    com.dallavio.audio.R.id.wheel_option);
                            if (wheelOption != null) {
                                // Built only after all six children were found non-null.
                                s3_2 binding = new s3_2((ConstraintLayout) view, cancelView, okView, titleView,
                                        heightLine, widthLine, wheelOption);

                                builder.setView(binding.a());
                                // The selected row is marked by the curtain band, in light_green
                                // with rounded corners, rather than by the indicator.
                                wheelOption.setIndicatorEnabled(false);
                                wheelOption.setCurtainEnabled(true);
                                wheelOption.setAtmosphericEnabled(true);
                                wheelOption.setCurtainColor(this.getContext().getColor(com.dallavio.audio.R.color.light_green));
                                wheelOption.setCurtainCorner(1);
                                // The radius and text sizes are given in dp and sp and converted
                                // through DisplayUtil. Selected and other rows share 14 sp and
                                // differ only in bold and color.
                                wheelOption.setCurtainRadius(DisplayUtil.dpToPx(this.getContext(), 50.0F));
                                // With three visible rows, one neighbor shows above and one below
                                // the selected item.
                                wheelOption.setVisibleItemCount(3);
                                wheelOption.setSelectedTextBold(true);
                                wheelOption.setSelectedTextColor(
                                        this.getContext().getColor(com.dallavio.audio.R.color.button_color));
                                wheelOption.setTextColor(this.getContext().getColor(com.dallavio.audio.R.color.hint_text_color));
                                wheelOption.setSelectedTextSize(DisplayUtil.spToPx(this.getContext(), 14.0F));
                                wheelOption.setTextSize(DisplayUtil.spToPx(this.getContext(), 14.0F));

                                List items = this.items;
                                if (items != null) {
                                    wheelOption.setData(items);
                                }
                                wheelOption.setDefaultPosition(this.selectedIndex);

                                okView.setOnClickListener(new ActionClickListener(this, binding, 6));
                                cancelView.setOnClickListener(new ClickAction(15, this));

                                final Dialog dialog = builder.create();
                                // Unlike the other dialogs here, a touch outside does cancel this
                                // one.
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                dialog.getWindow().setDimAmount(0.4F);
                                return dialog;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
