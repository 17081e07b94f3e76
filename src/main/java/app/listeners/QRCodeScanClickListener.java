/*
 * Click handler for the QR code scanner screen: kind 0 closes it, kind 1 opens the system image
 * picker, and any other kind opens the dialog for typing an activation code by hand.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.QRCodeScanActivity;

public final class QRCodeScanClickListener
implements View.OnClickListener {

    public final int kind;

    public final QRCodeScanActivity activity;

    public QRCodeScanClickListener(QRCodeScanActivity activity, int kind) {
        this.kind   = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;

            case 1:
                final Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The picked image comes back to the activity's onActivityResult under request
                // code 2.
                activity.startActivityForResult(intent, 2);
                break;

            default:
                final QRCodeScanActivity activity3 = activity;

                // Skipped while the dialog is already showing, so a repeat tap cannot open it
                // twice. Title, hint and a kind 8 MultiActionCallback are set before show, and
                // image analysis is switched off while the dialog is up.
                if (!activity3.helper.isShowing()) {
                    activity3.helper.title = activity3.getString(R.string.ai_manual_input);
                    activity3.helper.hint = activity3.getString(R.string.ai_please_input_active_code);
                    activity3.helper.callback = new MultiActionCallback(8, activity);
                    activity3.helper.show(activity3.getSupportFragmentManager(), "QRCodeScanActivity");
                    activity3.getCameraScan().setAnalyzeImage(false);
                }
                break;
        }
    }
}
