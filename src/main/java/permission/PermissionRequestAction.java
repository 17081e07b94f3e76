package permission;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import app.assistant.ConfirmCallback;
import app.listeners.StateCallback;
import app.permission.PermissionRequest;

/**
 * Confirm action of a permission prompt: confirming asks the system for the listed permissions;
 * when all are granted the state callback starts (onStart2), otherwise it gets onConfirm2.
 * Cancelling asks nothing.
 */
public final class PermissionRequestAction implements ConfirmCallback {
    public final FragmentActivity activity;
    public final List<String> permissions;
    public final StateCallback stateCallback;
    /** The request code the caller files the prompt under. */
    public final int requestCode;

    public PermissionRequestAction(FragmentActivity activity, List<String> permissions, StateCallback stateCallback,
                                   int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.stateCallback = stateCallback;
        this.requestCode = requestCode;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        new PermissionRequest(activity, null, new LinkedHashSet<>(permissions), Collections.emptySet()).request(granted -> {
            if (granted) {
                stateCallback.onStart2();
            } else {
                stateCallback.onConfirm2();
            }
        });
    }
}
