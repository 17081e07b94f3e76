package app.permission;

/**
 * One step of a permission request; when it is done it hands the request to the next step, and
 * the last step reports the result.
 */
public abstract class PermissionNode {
    public PermissionNode next;

    public abstract void run(PermissionRequest request);

    public final void finish(PermissionRequest request) {
        if (next != null) {
            next.run(request);
        } else {
            request.report();
        }
    }
}
