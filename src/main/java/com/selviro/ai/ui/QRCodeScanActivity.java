/*
 * Runs a camera screen that decodes QR codes inside a centred window, beeping on each hit, and
 * hands the decoded text back to the caller under the extra SCAN_RESULT. A live decode stores the
 * text in scanResult, sets the result and closes the screen. A picture picked from the gallery is
 * loaded as a bitmap and passed to a BackgroundTask on a single-thread executor. onDestroy sets
 * the result once more and shuts that executor down.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.dallavio.audio.R;

import app.assistant.ConfirmDialog;
import app.assistant.EditDialog;
import app.listeners.BackgroundTask;
import app.listeners.QRCodeScanClickListener;
import app.audio.FeatureLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * One worker thread, so the tasks queued from onActivityResult run one at a time and off the
     * main thread; it is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final EditDialog helper = new EditDialog();
    public final ConfirmDialog tipDialog = new ConfirmDialog();

    public String scanResult;

    @Override
    public final void initCameraScan(CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);
    }

    @Override
    public final void initUI() {
        super.initUI();
        findViewById(R.id.iv_back).setOnClickListener(new QRCodeScanClickListener(this, DEFAULT_VALUE));
        findViewById(R.id.tv_photo_pick).setOnClickListener(new QRCodeScanClickListener(this, 1));
        findViewById(R.id.tv_manual_input).setOnClickListener(new QRCodeScanClickListener(this, 2));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai_activity_auth;
    }

    @Override
    public final Analyzer<Result> createAnalyzer() {
        DecodeConfig decodeConfig = new DecodeConfig();
        // Only QR hints are given, and the scan is limited to a window 0.8 of the preview's size
        // with zero offsets, so codes outside that centred area are not decoded.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        return new MultiFormatAnalyzer(decodeConfig);
    }

    /**
     * A decoded code becomes the scan result, handed back as SCAN_RESULT before the screen closes.
     */
    @Override
    public final void onScanResultCallback(AnalyzeResult<Result> result) {
        // Analysis is switched off first, so no later frame can fire this callback again while the
        // screen is closing.
        getCameraScan().setAnalyzeImage(false);
        this.scanResult = result.getResult().getText();
        returnScanResult();
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return that carries data for request code 2 is handled; a cancelled
        // pick or any other request is ignored.
        if(resultCode != RESULT_OK || data == null || requestCode != 2) return;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
            executor.execute(new BackgroundTask(this, bitmap, 1));
        }
        catch(Exception e) {
            // A failure to load the bitmap is only printed: nothing is queued and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // If nothing was scanned, scanResult is still null and the extra is put as null.
        this.returnScanResult();
        executor.shutdown();
        super.onDestroy();
    }

    public final void returnScanResult() {
        FeatureLog.logDebug("QRCodeScanActivity", "scanResult = " + this.scanResult);
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", this.scanResult);
        // -1 is RESULT_OK, so the caller sees success even when SCAN_RESULT holds null.
        setResult(-1, intent);
    }
}
