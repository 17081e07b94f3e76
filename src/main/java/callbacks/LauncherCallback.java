package callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Result contract of the activation scan (kind 4, AIHomeActivity): it starts the given intent
 * (QRCodeScanActivity) and hands back the scanned code from the "SCAN_RESULT" extra, or null when
 * the screen returned nothing.
 */
public final class LauncherCallback extends ActivityResultContract<Intent, String> {
    public final int kind;
    public final Activity owner;

    public LauncherCallback(int kind, Activity owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getStringExtra("SCAN_RESULT");
    }
}
