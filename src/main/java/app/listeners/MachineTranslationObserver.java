/*
 * LiveData observer for the translation screen: kind 0 treats each value as TranslateData and
 * writes its output text into tvOutput, and any other kind treats it as ErrorMsg and shows it as a
 * toast.
 */
package app.listeners;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.MachineTranslationActivity;

import androidx.lifecycle.Observer;
import databinding.MachineTranslationBinding;
import app.display.DisplayUtils;

public final class MachineTranslationObserver
implements Observer {

    public final int kind;
    public final MachineTranslationActivity activity;

    public MachineTranslationObserver(MachineTranslationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // The kind must match the LiveData being observed; a value of the other type makes the
        // cast throw ClassCastException.
        switch (kind) {
            case 0:
                final TranslateData translateData = (TranslateData) o;
                ((MachineTranslationBinding) activity.binding).tvOutput.setText(translateData.getOutText());
                break;

            default:
                final ErrorMsg errorMsg = (ErrorMsg) o;
                DisplayUtils.showToast(activity, errorMsg.toString());
                break;
        }
    }
}
