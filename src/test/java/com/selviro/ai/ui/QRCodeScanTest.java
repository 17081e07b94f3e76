/*
 * Checks how the scan screen hands a code back, either typed in by hand through its input dialog
 * or read by the camera analyser. An accepted code finishes the activity with RESULT_OK and puts
 * the text in the SCAN_RESULT extra. A typed code with too few parts brings up a tip dialog
 * instead.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.dallavio.audio.R;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanTest {

    /**
     * Opens the manual-input dialog, types the code and confirms it. The main looper is idled
     * after each click so the dialog and its outcome are processed before the caller checks them.
     */
    private static void typeCode(QRCodeScanActivity scan, String code) {
        scan.findViewById(R.id.tv_manual_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = scan.helper.getDialog();
        ((EditText) dialog.findViewById(R.id.tv_msg)).setText(code);
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void manualCodeNeedsThreePartsAndIsHandedBack() {
        ActivityController<QRCodeScanActivity> controller = Robolectric.buildActivity(QRCodeScanActivity.class).setup();
        QRCodeScanActivity scan = controller.get();

        // Two comma-separated parts are refused: the tip dialog is shown and the screen stays
        // open. The tip is then dismissed so a second code can be typed.
        typeCode(scan, "B1,P2");
        assertTrue(scan.tipDialog.isAdded());
        assertFalse(scan.isFinishing());
        scan.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Here the three parts are separated by full-width commas, and the handed-back text has
        // ASCII commas in their place.
        typeCode(scan, "B1\uff0cP2\uff0cCODE9");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("B1,P2,CODE9", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void cameraStartsAndAReadCodeIsHandedBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The scan callback is fed an already decoded result with empty image bytes, so no camera
        // frame is analysed.
        scan.onScanResultCallback(new AnalyzeResult<>(new byte[0], 0, null, new Result("B1,P2,CODE9", null, null, null)));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("B1,P2,CODE9", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
