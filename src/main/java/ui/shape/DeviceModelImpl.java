/*
 * Acts as an RCSP action callback whose success and error handling only log. modelType picks the
 * message: 0 gives one pair of messages, and any other value gives the other pair. onSuccess goes
 * through handleSuccess, while onError logs directly. Static helpers strip one enclosing pair of
 * parentheses before comparing strings, build a backtick-quoted Room trigger name, and hook
 * lifecycle reporting into an activity. The remaining hooks return their input unchanged, return
 * false, or do nothing.
 */
package ui.shape;

import android.app.Activity;
import android.app.FragmentManager;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.text.Spannable;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;
import com.google.android.material.shape.ShapePath;

import app.util.StringUtils;

/**
 * One class for several callbacks, with behavior picked by modelType.
 */
public class DeviceModelImpl implements OnRcspActionCallback, listener.Listener {
    /**
     * Read by the success and error callbacks, where only the value 0 selects a different log text
     * from all other values.
     */
    public int modelType;

    public DeviceModelImpl(int i) {
        this.modelType = i;
    }

    /**
     * Normalizes i before storing it. 4 and the values 21, 22, 23, 26, 27 and 28 are kept, and any
     * other value becomes 3, so i=22 stores 22 and i=5 stores 3.
     */
    public DeviceModelImpl(int i, int marker) {
        this(i != 4 ? (i == 21 || i == 22 || i == 23 || i == 26 || i == 27 || i == 28) ? i : 3 : 4);
    }

    /**
     * Returns true when current equals other, or when one outer pair of parentheses wraps all of
     * current and the trimmed text inside equals other. For example "( abc )" matches "abc".
     * "(a)(b)" does not, because the first pair closes at index 2, before the end. An empty
     * current can match only through the direct equality check.
     */
    public static boolean matchesUnwrapped(String current, String other) {
        StringUtils.checkNotNullParameter(current, "current");
        if (StringUtils.areEqual(current, other)) {
            return true;
        }
        boolean z = false;
        if (!(current.length() == 0)) {
            // The value counts as wrapped only if one pair of parentheses encloses all of it.
            int depth = 0;
            int index = 0;
            boolean wrapped = true;
            while (index < current.length()) {
                char ch = current.charAt(index);
                if (index == 0 && ch != '(') {
                    wrapped = false;
                    break;
                }
                if (ch == '(') {
                    depth++;
                } else if (ch == ')') {
                    depth--;
                    // Depth back at 0 before the last character means the opening pair closed
                    // early.
                    if (depth == 0 && index != current.length() - 1) {
                        wrapped = false;
                        break;
                    }
                }
                index++;
            }
            // A nonzero final depth, as in "((a)", leaves the text unwrapped and the result false.
            if (wrapped && depth == 0) {
                // Drops only the outer pair and keeps inner parentheses, so "((a))" yields "(a)".
                String inner = current.substring(1, current.length() - 1);
                StringUtils.checkNotNullExpressionValue(inner, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                if (StringUtils.areEqual(inner.trim(), other)) {
                    z = true;
                }
            }
        }
        return z;
    }

    /**
     * The event is forwarded only when the activity is a LifecycleOwner whose lifecycle is a
     * LifecycleRegistry; otherwise
     * nothing happens.
     */
    public static void dispatchLifecycleEvent(Activity activity, androidx.lifecycle.Lifecycle.Event event) {
        StringUtils.checkNotNullParameter(activity, "activity");
        StringUtils.checkNotNullParameter(event, "event");
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            androidx.lifecycle.Lifecycle lifecycle = ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof androidx.lifecycle.LifecycleRegistry) {
                ((androidx.lifecycle.LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static String buildTriggerName(String tableName, String triggerType) {
        StringUtils.checkNotNullParameter(tableName, "tableName");
        StringUtils.checkNotNullParameter(triggerType, "triggerType");
        // Backticks make SQL treat the name as one identifier. tableName "user" with triggerType
        // "INSERT" gives `room_table_modification_trigger_user_INSERT`.
        return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`";
    }

    public static void installLifecycleFragment(Activity activity) {
        StringUtils.checkNotNullParameter(activity, "activity");
        // On API 29 and later, an activity lifecycle callback is registered in addition to the
        // fragment below.
        if (Build.VERSION.SDK_INT >= 29) {
            l0_2.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new l0_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps repeated calls from adding a second fragment.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new m0_2(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so the fragment is attached before this method returns.
            fragmentManager.executePendingTransactions();
        }
    }

    public boolean canHandleSpannable(Spannable spannable) {
        return false;
    }

    /**
     * With modelType 0 the message leaves out bool. Any other type appends it, so false logs
     * "getDualConnectState onSuccessfalse".
     */
    public void handleSuccess(BluetoothDevice bluetoothDevice, Boolean bool) {
        switch (this.modelType) {
            case 0:
                LogUtil.info("DeviceModelJLImpl", "getAllVoiceModes onSuccess");
                break;
            default:
                LogUtil.info("DeviceModelJLImpl", "getDualConnectState onSuccess" + bool);
                break;
        }
    }

    public void onFailure(int i) {
        Object[] contents = {"B-onFailure"};
        com.blankj.utilcode.util.f_2.d.getClass();
        com.bumptech.glide.e_2.E("");
        com.blankj.utilcode.util.f_2.d(3, "", contents);
    }

    public void onCompleted() {
    }

    public void onEvent(int i, Object obj) {
    }

    public void reset() {
    }

    public void setActive(boolean z) {
    }

    /**
     * Draws a straight segment from the current point to (length, 0) on the path.
     */
    public void moveToStart(float length, float center, float interpolation, ShapePath shapePath) {
        shapePath.lineTo(length, 0.0f);
    }

    /**
     * True for AbstractDeviceModel and any subclass of it.
     */
    public boolean isAbstractModel() {
        return this instanceof AbstractDeviceModel;
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        switch (this.modelType) {
            case 0:
                LogUtil.error("DeviceModelJLImpl", "getAllVoiceModes onError " + baseError);
                break;
            default:
                LogUtil.error("DeviceModelJLImpl", "getDualConnectState onError" + baseError);
                break;
        }
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        switch (this.modelType) {
            case 0:
                handleSuccess(bluetoothDevice, (Boolean) obj);
                break;
            default:
                handleSuccess(bluetoothDevice, (Boolean) obj);
                break;
        }
    }

    public KeyListener filterKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }
}
