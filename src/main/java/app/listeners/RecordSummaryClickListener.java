/*
 * Handles clicks on the recording summary screen by mode: mode 0 closes it, mode 1 copies the
 * current tab's text to the clipboard, and other modes open a bubble popup menu under the clicked
 * view. The popup's rename, delete and re-summary entries each get a
 * RecordSummaryPopupClickListener with modes 0, 1 and 2, all sharing the same PopupWindow so each
 * one can act on it.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.BubbleLayout;
import com.dallavio.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.tasks.AsrLog;
import app.display.DisplayUtils;
import app.device.AppContext;

/**
 * 点击事件回调
 */
public final class RecordSummaryClickListener implements View.OnClickListener {
    public final RecordSummaryActivity activity;
    public final int mode;

    public RecordSummaryClickListener(RecordSummaryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            case 1:
                // Copy logic
                String originalText = activity.viewModel.sourceText;
                // The summary is the LiveData's current value, which is null if nothing has been
                // posted yet.
                String summary = (String) activity.viewModel.getSummaryLiveData().getValue();

                ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData;
                // Tabs are numbered from 1. currentTab 1 gives case 0 and copies the original
                // text, and currentTab 2 gives case 1 and copies the summary. Any other tab copies
                // nothing and shows no toast.
                switch (activity.currentTab - 1) {
                    case 0:
                        clipData = ClipData.newPlainText("", originalText);
                        cm.setPrimaryClip(clipData);
                        DisplayUtils.showToast(activity, activity.getString(R.string.copied_original_text));
                        break;

                    case 1:
                        clipData = ClipData.newPlainText("", summary);
                        cm.setPrimaryClip(clipData);
                        DisplayUtils.showToast(activity, activity.getString(R.string.copied_summary));
                        break;
                }
                break;

            default:
                // 菜单点击事件
                BubbleLayout m = (BubbleLayout) LayoutInflater.from(activity).inflate(R.layout.ai_popup_record, null);
                PopupWindow popupWindow = AppContext.createPopupWindow(activity, m);

                TextView tvAllRename = m.findViewById(R.id.tv_rename);
                TextView tvAllDelete = m.findViewById(R.id.tv_delete);
                TextView tvAllReSummary = m.findViewById(R.id.tv_re_summary);

                tvAllRename.setOnClickListener(new RecordSummaryPopupClickListener(activity, popupWindow, 0));
                tvAllDelete.setOnClickListener(new RecordSummaryPopupClickListener(activity, popupWindow, 1));
                tvAllReSummary.setOnClickListener(new RecordSummaryPopupClickListener(activity, popupWindow, 2));

                // 显示在view的下方
                int[] location = new int[2];
                // getLocationInWindow fills location with the view's x and y. The popup's top is
                // set to y plus the view's height, just under the view, and Gravity.END makes the
                // 8 dp offset count from the right edge.
                v.getLocationInWindow(location);

                m.c();
                m.d(DisplayUtils.dp2px(activity, 95));

                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.END, DisplayUtils.dp2px(activity, 8), location[1] + v.getHeight());
        }
    }
}
