/*
 * Collects normal and special permission names, then request() runs two PermissionNodes in order.
 * The first asks for the missing normal permissions through a headless RequestFragment, whose
 * result handler calls finish on that node; finish then runs the second node, which only checks
 * the special permissions before report hands allGranted to the callback. allGranted is the state
 * the two nodes share: it starts true and is only ever cleared. Permissions must therefore be
 * added before request() is called.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.listener.PermissionCallback;

/**
 * Asks for runtime permissions from an activity (or the activity of a fragment). The normal ones
 * go through the system dialog, the special ones are only checked; the callback hears true when
 * every permission asked for is granted.
 */
public final class PermissionRequest {
    /**
     * Tag under which the helper fragment is added to the fragment manager.
     */
    public static final String FRAGMENT_TAG = "PermissionRequest";

    public final FragmentActivity activity;
    public final Fragment fragment;
    public final LinkedHashSet<String> permissions;
    public final LinkedHashSet<String> specialPermissions;
    public PermissionCallback callback;
    /**
     * No code sets this back to true, so calling request() again on the same object after a denial
     * still reports false.
     */
    public boolean allGranted = true;

    public PermissionRequest(FragmentActivity activity) {
        this(activity, null, new LinkedHashSet<>(), new LinkedHashSet<>());
    }

    public PermissionRequest(FragmentActivity activity, Fragment fragment, Collection requested, Collection special) {
        // When activity is null the fragment must be non-null and attached, since requireActivity
        // throws otherwise.
        this.activity = activity != null ? activity : fragment.requireActivity();
        this.fragment = fragment;
        // The LinkedHashSet drops duplicates and keeps insertion order, so the system dialog lists
        // permissions in the order they were added.
        this.permissions = new LinkedHashSet<String>(requested);
        this.specialPermissions = new LinkedHashSet<String>(special);
    }

    /**
     * Only takes effect if called before request(); adding a name already present changes nothing.
     */
    public final PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public final void request(PermissionCallback callback) {
        this.callback = callback;
        PermissionNode normal = new PermissionNode() {
            @Override
            public void run(PermissionRequest request) {
                // The node passes itself so that RequestFragment can call finish on it once the
                // dialog answers.
                requestNormal(this);
            }
        };
        // Second step: special permissions never go to the dialog and only lower allGranted when
        // one is not held.
        normal.next = new PermissionNode() {
            @Override
            public void run(PermissionRequest request) {
                for (String permission : specialPermissions) {
                    if (!isGranted(permission)) {
                        allGranted = false;
                    }
                }
                finish(request);
            }
        };
        // If nothing is missing the whole chain runs at once, and the callback fires before
        // request() returns.
        normal.run(this);
    }

    public final boolean isGranted(String permission) {
        // Below API 33 notifications need no runtime grant, so the app's notification switch
        // decides instead.
        if ("android.permission.POST_NOTIFICATIONS".equals(permission) && Build.VERSION.SDK_INT < 33) {
            return NotificationManagerCompat.from(activity).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestNormal(PermissionNode node) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        // Nothing to ask for, so the dialog is skipped and the chain moves straight on.
        if (missing.isEmpty()) {
            node.finish(this);
            return;
        }
        // Inside a fragment the helper goes into its child manager, so it is tied to that
        // fragment.
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        RequestFragment requestFragment = new RequestFragment();
        requestFragment.request = this;
        requestFragment.node = node;
        // Only the permissions not yet granted are asked for.
        requestFragment.missing = missing.toArray(new String[0]);
        // Runs the add at once, even after the host's state has been saved.
        manager.beginTransaction().add(requestFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    public final void report() {
        if (callback != null) {
            callback.onPermissionResult(allGranted);
        }
    }

    /**
     * Headless fragment that shows the system permission dialog and removes itself on the answer.
     */
    public static final class RequestFragment extends Fragment {
        public PermissionRequest request;
        public PermissionNode node;
        public String[] missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates has none of these plain fields set, so it removes
            // itself without asking and no result is reported.
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // One denied result is enough to make the whole request fail.
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    request.allGranted = false;
                }
            }
            // An interrupted dialog returns empty arrays, which is counted as a denial.
            if (results.length == 0) {
                request.allGranted = false;
            }
            // The helper is removed before the next step runs, so a later request can add a new
            // one under the same tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            node.finish(request);
        }
    }
}
