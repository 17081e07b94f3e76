/*
 * Builds a single-column wheel picker dialog with an OK button. Z inflates the layout and checks
 * three required views. It then styles the wheel, loads items and selects defaultPosition, and
 * wires the OK tap to an ActionClickListener that holds this fragment and the binding. The dialog
 * closes on an outside touch and has a transparent background with a 0.4 dim.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import app.adapter.ActionClickListener;

import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.dallavio.audio.R;

import java.util.List;

import app.display.DisplayUtils;
import app.ai.view.ComponentHolder;

public class PickerDialogFragment extends n_2 {
    public static final int DEFAULT_POSITION_UNUSED = 0;
    public PickerListener listener;
    /**
     * items and defaultPosition are read only while Z builds the dialog, so set them before the
     * dialog is created.
     */
    public List items;
    public int defaultPosition;

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View layoutView = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_picker, null, false);
        // id tracks the view being looked up, so the exception at the end names the first missing
        // one, for example wheel_option when the first two are found.
        int id = R.id.tv_ok;
        TextView tvOk = (TextView) com.bumptech.glide.c_2.t(layoutView, id);
        if (tvOk != null) {
            id = R.id.view_height_line;
            View viewHeightLine = com.bumptech.glide.c_2.t(layoutView, id);
            if (viewHeightLine != null) {
                id = R.id.wheel_option;
                OptionWheelLayout wheelOption = (OptionWheelLayout) com.bumptech.glide.c_2.t(layoutView, id);
                if (wheelOption != null) {
                    ComponentHolder binding = new ComponentHolder((ConstraintLayout) layoutView, tvOk, viewHeightLine, wheelOption, 20, 0);

                    builder.setView(binding.getLayoutRoot());

                    BaseWheelLayout wheelLayout = (OptionWheelLayout) binding.extra;
                    // 是否显示指示器
                    wheelLayout.setIndicatorEnabled(false);
                    // 是否显示幕布
                    wheelLayout.setCurtainEnabled(true);
                    // 是否显示阴影
                    wheelLayout.setAtmosphericEnabled(true);
                    // 幕布背景色
                    wheelLayout.setCurtainColor(getContext().getColor(R.color.ai_picker_selected_item_bg_color));
                    // 幕布圆角
                    wheelLayout.setCurtainCorner(1);
                    // The 5 dp radius is converted to pixels for the current screen density.
                    wheelLayout.setCurtainRadius(DisplayUtils.dp2px(getContext(), 5.0f));
                    // 控件的可见数量
                    wheelLayout.setVisibleItemCount(3);
                    // 是否选中加粗
                    wheelLayout.setSelectedTextBold(false);
                    // 字体颜色
                    wheelLayout.setSelectedTextColor(getContext().getColor(R.color.ai_text_color));
                    wheelLayout.setTextColor(getContext().getColor(R.color.ai_text_color));
                    // 字体大小
                    int selectedTextSize = (int) (17 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
                    wheelLayout.setSelectedTextSize(selectedTextSize);
                    int normalTextSize = (int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
                    wheelLayout.setTextSize(normalTextSize);

                    // When items is null, setData is not called, so the wheel gets no data from
                    // this fragment.
                    if (items != null) {
                        ((OptionWheelLayout) binding.extra).setData(items);
                    }

                    ((OptionWheelLayout) binding.extra).setDefaultPosition(defaultPosition);

                    ((TextView) binding.context).setOnClickListener(new ActionClickListener(this, binding, 20));

                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setDimAmount(0.4f);

                    return dialog;
                }
            }
        }
        String missingId = layoutView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
