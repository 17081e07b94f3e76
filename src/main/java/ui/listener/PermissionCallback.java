package ui.listener;

/**
 * 权限回调接口
 */
public interface PermissionCallback
{
    /**
     * Receives true only when the requested permission was granted; false means it was refused.
     */
    void onPermissionResult(boolean granted);
}
