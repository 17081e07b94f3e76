/*
 * Runs one action on a SurfaceLink, chosen by the action code. Code 0 schedules action 2 on the
 * executor from d_2.W(). Code 2 invalidates the link. Code 1 or any other code closes the link.
 */
package app.media;

public final class DelayedTask implements Runnable {
    public final int action;
    public final SurfaceLink target;

    public DelayedTask(SurfaceLink link, int i) {
        this.action = i;
        this.target = link;
    }

    @Override
    public final void run() {
        int i = this.action;
        SurfaceLink link = this.target;
        switch (i) {
            case 0:
                link.getClass();
                com.bumptech.glide.d_2.W().execute(new DelayedTask(link, 2));
                return;
            case 1:
                link.close();
                return;
            case 2:
                // The closed flag is checked when the task runs, so a close that lands after
                // scheduling skips the invalidate.
                if (!link.closed) {
                    link.invalidate();
                    return;
                }
                return;
            default:
                link.close();
                return;
        }
    }
}
