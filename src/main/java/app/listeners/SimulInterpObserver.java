/*
 * Observes SimulInterpActivity data, and kind picks which kind of value it expects: 0 an item
 * list, 1 an ErrorMsg, and any other value a Long duration. List updates switch between the list
 * and an empty-state tip, submit the list to the adapter and scroll to its end. Errors become
 * toasts, and durations are formatted into the record time label.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import databinding.ActivitySimulInterpBinding;
import app.display.DisplayUtils;
import app.util.StringUtils;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.SimulInterpActivity;

import java.util.List;

public final class SimulInterpObserver implements Observer {
    public final int kind;
    public final SimulInterpActivity activity;

    public SimulInterpObserver(SimulInterpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        SimulInterpActivity activity = this.activity;
        switch (kind) {
            case 0: {
                List projectList = (List) obj;
                // A null or empty list shows the tip and makes the list INVISIBLE rather than
                // GONE, so it keeps its layout space.
                if (projectList != null && !projectList.isEmpty()) {
                    ((ActivitySimulInterpBinding) activity.binding).rvContent.setVisibility(View.VISIBLE);
                    ((ActivitySimulInterpBinding) activity.binding).tvTip.setVisibility(View.GONE);
                } else {
                    ((ActivitySimulInterpBinding) activity.binding).rvContent.setVisibility(View.INVISIBLE);
                    ((ActivitySimulInterpBinding) activity.binding).tvTip.setVisibility(View.VISIBLE);
                }
                // Submitted even when the value is null.
                activity.adapter.submitList(projectList);
                // Scrolls to position size, one past the last index, for example 5 for items 0 to
                // 4.
                if (projectList != null) {
                    ((ActivitySimulInterpBinding) activity.binding).rvContent.smoothScrollToPosition(projectList.size());
                }
                return;
            }
            case 1: {
                ErrorMsg msg = (ErrorMsg) obj;
                // The toast shows ErrorMsg's toString text.
                DisplayUtils.showToast(activity, msg.toString());
                return;
            }
            default: {
                // Must be non-null, since longValue unboxes it.
                Long duration = (Long) obj;
                ((ActivitySimulInterpBinding) activity.binding).tvRecordTime.setText(StringUtils.formatDuration(duration.longValue()));
                return;
            }
        }
    }
}
