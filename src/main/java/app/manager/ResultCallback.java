/*
 * Adds to ai.ResultCallback an onResult taking an untyped Object that each receiver casts.
 */
package app.manager;

/**
 * 查询结果回调接口
 */
public interface ResultCallback extends ai.ResultCallback {
    void onResult(Object result);
}
