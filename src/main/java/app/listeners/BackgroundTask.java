/*
 * Runs one of nine jobs chosen by mode, reading target and payload as whatever that job casts them
 * to, so a caller that pairs them wrongly gets a ClassCastException only when run executes. Mode 0
 * prepares the home screen: it queues the loading dialog and hint updates to the main thread,
 * starts the SDK, configures the recorder, rewrites the wake-word file, starts recognition and
 * queues the dialog's removal. Mode 1 decodes a QR code from a bitmap and hands the text to the
 * scan screen; modes 2, 3 and 5 update views; 4 and 6 dismiss a voice dialog and pass its task to
 * the home activity; 7 appends a line to a log file; any other mode starts chat playback.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.LogLvl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.logx.LogX;
import com.king.zxing.DecodeFormatManager;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

import app.audio.FeatureLog;

/* 声明为final类（不可被其他类继承）
 * 
 * 实现多场景通用的Runnable接口
 * 
 * 通过mode控制不同执行逻辑
 */
public final class BackgroundTask implements Runnable {
    /**
     * Object the chosen job works on; its expected type differs per mode, e.g. AIHomeActivity for
     * mode 0 and a file path String for mode 7.
     */
    public final Object target;
    /**
     * Second input of the job, e.g. the Bitmap to scan for mode 1 or the text to play for the
     * default branch; modes 2, 4 and 6 accept null.
     */
    public final Object payload;
    /**
     * Values 0 to 7 pick their own branch; any other value, negative ones included, runs the
     * chat-playback branch.
     */
    public final int mode;

    /**
     * Only stores the three values; nothing is checked or cast until run.
     */
    public BackgroundTask(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final AIHomeActivity homeActivity = (AIHomeActivity) target;
                final UiCallback starter = (UiCallback) payload;
                int initialized = AIHomeActivity.DEFAULT_STATE;
                // Off the main thread, runOnUiThread queues these, so the loading dialog is shown
                // and then the hint views are set while this thread goes on with initialization;
                // on the main thread both run at once.
                homeActivity.runOnUiThread(new HomeUiRunnable(homeActivity, 1));
                homeActivity.runOnUiThread(new HomeUiRunnable(homeActivity, 0));
                String appKey = app.manager.AuthManagerHolder.instance.license;
                // The license string held by the auth manager is passed to the SDK as its key
                // before any listener is registered.
                FeatureAi.getInstance().initSDK(appKey);
                app.audio.AudioRecorder audioRecorder = homeActivity.audioRecorder;
                // The recorder is set to one channel, 16000 Hz, 16-bit PCM before its listener is
                // attached below.
                audioRecorder.channelCount = 1;
                audioRecorder.sampleRate = 16000;
                audioRecorder.channelConfig = AudioFormat.CHANNEL_IN_MONO;
                audioRecorder.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                audioRecorder.bufferSize = 1000;
                // The ivw folder under the app's files directory holds both keyword files and is
                // also given to the SDK as its log location.
                String ivw = homeActivity.getFilesDir() + File.separator + "iflytek" + File.separator + "ivw";
                homeActivity.keyWord = ivw + "/keyword.txt";
                homeActivity.secondKeyWord = ivw + "/keyword.bin";
                String apiName = "e867a88f2";
                AiHelper aiHelperInstance = AiHelper.getInst();
                // chatStateListener receives the SDK callbacks registered under this key string.
                aiHelperInstance.registerListener(apiName, homeActivity.chatStateListener);
                AiHelper.getInst().setLogInfo(LogLvl.DEBUG, 1, ivw);
                audioRecorder.listener = homeActivity.homeListener;
                String name = app.manager.AppConfigHolder.config.defaultNameA;
                boolean keyword2FileSuccess = false;
                try {
                    File keyWordFile = new File(homeActivity.keyWord);
                    // Old keyword files are removed so the text file is rebuilt from the current
                    // name setting; the .bin file is deleted here and nothing in this method
                    // writes it again.
                    if (keyWordFile.exists()) {
                        keyWordFile.delete();
                    }
                    File keyWordBinFile = new File(homeActivity.secondKeyWord);
                    if (keyWordBinFile.exists()) {
                        keyWordBinFile.delete();
                    }
                    // An empty setting falls back to the built-in wake word; full-width commas
                    // become ASCII ones so both kinds separate names, e.g. "A，B,C" gives
                    // ["A","B","C"].
                    String[] nameArr = (name.isEmpty() ? "小象小象" : name).replace("，", ",").split(",");
                    if (!keyWordFile.exists()) {
                        keyWordFile.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(keyWordFile);
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
                    BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                    try {
                        // Each name is written with a trailing semicolon on its own line, e.g.
                        // ["A","B"] gives the lines "A;" and "B;"; an empty entry from "A,,B"
                        // gives a bare ";".
                        for (int i = 0; i < nameArr.length; i++) {
                            bufferedWriter.write(nameArr[i]);
                            bufferedWriter.write(";");
                            bufferedWriter.newLine();
                        }
                    } finally {
                        // Closing the writer closes the wrapped streams too, even when a write
                        // throws; the IOException then reaches the catch below with the success
                        // flag still false.
                        bufferedWriter.close();
                    }
                    keyword2FileSuccess = true;
                } catch (IOException exp) {
                    exp.printStackTrace();
                }
                // Only the outcome is logged; start-up continues whether or not the file was
                // written.
                String message = "keyword2File " + keyword2FileSuccess;
                FeatureLog.logDebug(homeActivity.tag, message);
                // The initialized flag is set before recognition starts and before the loading
                // dialog is hidden.
                homeActivity.initialized = true;
                homeActivity.startRecognition();
                // Queues mode 2 of HomeUiRunnable, which hides the loading dialog shown at the
                // start.
                homeActivity.runOnUiThread(new HomeUiRunnable(homeActivity, 2));
                // The caller's callback fires last, after every step above has run or been queued.
                starter.onCancel2();
                return;

            case 1:
                final QRCodeScanActivity scanActivity = (QRCodeScanActivity) target;
                final Bitmap bitmap = (Bitmap) payload;
                int requestCode = QRCodeScanActivity.DEFAULT_VALUE;
                Result result = null;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One ARGB int per pixel; getPixels copies rows with a stride equal to the width,
                // so the array is filled top to bottom with no gaps.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(),
                        0, 0, bitmap.getWidth(), bitmap.getHeight()
                );
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                MultiFormatReader reader = new MultiFormatReader();
                try {
                    // QR_CODE_HINTS limits the reader to QR codes, and decodeWithState keeps using
                    // these hints, so every attempt below is QR-only.
                    reader.setHints(DecodeFormatManager.QR_CODE_HINTS);
                    // decode tries two binarizers and the inverted source gets the same two, so up
                    // to four attempts are made before the result stays null.
                    result = decode(reader, source);
                    if (result == null) {
                        // 正常解码失败时再尝试反色图像
                        InvertedLuminanceSource invertedSource = new InvertedLuminanceSource(source);
                        result = decode(reader, invertedSource);
                    }
                } catch (Exception exp) {
                    LogX.w(exp);
                } finally {
                    // reset runs on every path, including an exception from the inverted-source
                    // step.
                    reader.reset();
                }
                // The scan screen always receives a result and finishes, with null as the text
                // when no code was found or an exception was caught.
                String resultText = result != null ? result.getText() : null;
                scanActivity.scanResult = resultText;
                scanActivity.returnScanResult();
                scanActivity.finish();
                return;

            case 2:
                final VoiceTranslationActivity voiceTranslatedActivity = (VoiceTranslationActivity) target;
                final Runnable postRunnable = (Runnable) payload;
                int flag = VoiceTranslationActivity.DEFAULT_FLAG;
                // The progress bar is hidden first; the follow-up Runnable, when given, then runs
                // on this same thread.
                voiceTranslatedActivity.binding.pbLoading.setVisibility(View.GONE);
                if (postRunnable != null) {
                    postRunnable.run();
                }
                return;

            case 3:
                app.assistant.VoiceAssistantAsrCallbacks dialogFragment2 = (app.assistant.VoiceAssistantAsrCallbacks) target;
                final String subtitleText = (String) payload;
                // Replaces the subtitle with the payload string; these view changes need the main
                // thread.
                TextView subtitleView = (TextView) dialogFragment2.fragment.binding.subtitleView;
                subtitleView.setText(subtitleText);
                return;

            case 4:
                app.assistant.VoiceAssistantAsrCallbacks dialogFragment2_voiceAssistantTask = (app.assistant.VoiceAssistantAsrCallbacks) target;
                final VoiceAssistantTask executedTask = (VoiceAssistantTask) payload;
                app.assistant.VoiceAssistantDialogFragment2 voiceAssistantDialogFragment2_Task = dialogFragment2_voiceAssistantTask.fragment;
                // A null task, or a fragment with no callback, leaves the dialog open and
                // dispatches nothing.
                if (executedTask == null) {
                    int innerTaskFlag = app.assistant.VoiceAssistantDialogFragment2.FLAG_UNUSED;
                } else if (voiceAssistantDialogFragment2_Task.callback != null) {
                    // The dialog is dismissed before the task is logged and handed to the home
                    // activity through dispatchVoiceTask.
                    voiceAssistantDialogFragment2_Task.dismiss();
                    AIHomeNavigator navigator = voiceAssistantDialogFragment2_Task.callback;
                    int homeState = AIHomeActivity.DEFAULT_STATE;
                    FeatureLog.logInfo(navigator.activity.tag, "onListenEnd " + executedTask);
                    AIHomeActivity.dispatchVoiceTask(navigator.activity, executedTask);
                }
                return;

            case 5:
                app.assistant.SpeechRecognitionCallback dialogHolder = (app.assistant.SpeechRecognitionCallback) target;
                final String overriddenSubtitleText = (String) payload;
                // Same subtitle update as mode 3, reached through a SpeechRecognitionCallback and
                // its fragment.
                TextView overriddenSubtitleView = (TextView) dialogHolder.fragment.binding.subtitleView;
                overriddenSubtitleView.setText(overriddenSubtitleText);
                return;

            case 6:
                app.assistant.SpeechRecognitionCallback dialogFrag = (app.assistant.SpeechRecognitionCallback) target;
                final VoiceAssistantTask innerTask = (VoiceAssistantTask) payload;
                app.assistant.VoiceAssistantDialogFragment voiceAssistantDialogFragment = dialogFrag.fragment;
                // Mirrors mode 4 for VoiceAssistantDialogFragment: a null task or a missing
                // activityHolder does nothing.
                if (innerTask == null) {
                    int taskFlag = app.assistant.VoiceAssistantDialogFragment.INITIAL_STATE;
                } else if (voiceAssistantDialogFragment.activityHolder != null) {
                    voiceAssistantDialogFragment.dismiss();
                    HomeActionHandler activityHolder = voiceAssistantDialogFragment.activityHolder;
                    int homeState = AIHomeActivity.DEFAULT_STATE;
                    FeatureLog.logInfo(activityHolder.activity.tag, "onListenEnd " + innerTask);
                    AIHomeActivity.dispatchVoiceTask(activityHolder.activity, innerTask);
                }
                return;

            case 7:
                final String logFilePath = (String) target;
                final String formattedLog = (String) payload;
                SimpleDateFormat dateFormat = FeatureLog.dateFormat;
                // One newline is added, so each run appends one line; a payload already ending in
                // a newline leaves a blank line after it.
                String logLine = formattedLog + "\n";
                FileOutputStream fileOutputStream = null;
                try {
                    // The true flag opens the file for appending, so earlier lines are kept and a
                    // missing file is created.
                    fileOutputStream = new FileOutputStream(logFilePath, true);
                    fileOutputStream.write(logLine.getBytes());
                    fileOutputStream.flush();
                } catch (IOException e) {
                    // Write failures are only logged under the LogUtil tag; nothing is thrown to
                    // the caller.
                    Log.e("LogUtil", "write log to file failed: " + e.getMessage());
                } finally {
                    // The stream stays null when opening failed, so there is nothing to close
                    // then.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            Log.e("LogUtil", "close file output stream failed: " + e.getMessage());
                        }
                    }
                }
                return;

            default:
                // Every mode outside 0 to 7 lands here, so target must be an AiChatController and
                // payload the text to play.
                final app.chat.AiChatController chatController = (app.chat.AiChatController) target;
                final String text = (String) payload;
                // Assigning and starting currentJob under chatController.playbackLock keeps both steps
                // together for any other code that holds the same lock.
                synchronized (chatController.playbackLock) {
                    chatController.currentPlayback = new app.chat.TaskJob(chatController, text);
                    chatController.currentPlayback.startPlay();
                }
        }
    }

    /**
     * Decodes the source with the hybrid binarizer and, when that finds nothing, with the global
     * histogram one; null when neither finds a code.
     */
    private static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            // decodeWithState uses the hints set on the reader earlier, so this attempt and the
            // fallback below look only for the formats those hints allow.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception hybridFailed) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception histogramFailed) {
                return null;
            }
        }
    }
}
