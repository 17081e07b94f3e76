// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class CbBasicHelper: the listener list base of the SDK callback managers.
package com.jieli.bluetooth.tool.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Keeps a list of listeners and delivers each event to all of them on the handler's thread. */
public class CbBasicHelper<T> {
    protected final List<T> mCallbacks = new ArrayList<>();
    protected final Handler mHandler;

    public CbBasicHelper() {
        this(new Handler(Looper.getMainLooper()));
    }

    public CbBasicHelper(Handler handler) {
        this.mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public boolean registerCallback(T callback) {
        if (callback == null || callback == this) {
            return false;
        }
        synchronized (mCallbacks) {
            return mCallbacks.contains(callback) || mCallbacks.add(callback);
        }
    }

    public boolean unregisterCallback(T callback) {
        synchronized (mCallbacks) {
            return mCallbacks.remove(callback);
        }
    }

    public void release() {
        synchronized (mCallbacks) {
            mCallbacks.clear();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void postCbEvent(ICallbackHandler<T> handler) {
        if (handler == null) {
            return;
        }
        Runnable runnable = () -> {
            List<T> snapshot;
            synchronized (mCallbacks) {
                snapshot = new ArrayList<>(mCallbacks);
            }
            for (T callback : snapshot) {
                handler.onCallback(callback);
            }
        };
        if (Looper.myLooper() == mHandler.getLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public interface ICallbackHandler<T> {
        void onCallback(T callback);
    }
}
