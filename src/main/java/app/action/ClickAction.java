package app.action;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selviro.ai.ui.RecordActivity;

/**
 * The back and cancel buttons of the screens and dialogs; kind tells which one: 10 to 13, 16, 18
 * and 19 close their screen, 17 is the recording screen's back, 14, 15, 20 and 21 close their
 * dialog.
 */
public final class ClickAction implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 14:
            case 15:
            case 20:
            case 21:
                ((DialogFragment) target).dismiss();
                return;
            case 17: {
                // While recording, back keeps the screen and shows the record tip instead.
                RecordActivity activity = (RecordActivity) target;
                if (activity.viewModel.recorder.isActive()) {
                    activity.showRecordTip();
                } else {
                    activity.finish();
                }
                return;
            }
            default:
                ((Activity) target).finish();
        }
    }
}
