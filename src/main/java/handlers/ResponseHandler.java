package handlers;

import com.blankj.utilcode.util.SPUtils;
import com.selviro.lib.util.LogUtil;

import listener.Listener;

/**
 * The app check's outcome (kind 1: the weekly "home/index/a" request): a completed check is
 * dated in SPUtils "ysapp" (appCheckTime), so the next one waits a week; a failed one is tried
 * again at the next start.
 */
public final class ResponseHandler implements Listener {
    public final int kind;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted() {
        SPUtils.getInstance("ysapp").put("appCheckTime", System.currentTimeMillis());
    }

    @Override
    public void onFailure(int code) {
        LogUtil.error("ResponseHandler", "app check failed " + code);
    }
}
