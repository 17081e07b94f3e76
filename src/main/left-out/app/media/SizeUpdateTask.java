/*
 * Copies a new width and height onto a SurfaceLink and calls notifySizeChanged once, only if at
 * least one of them differed. For example, a link at 640x480 given 640x720 changes only the height
 * and notifies once, while 640x480 notifies nothing.
 */
package app.media;

public final class SizeUpdateTask implements Runnable {
    public final SurfaceLink target;
    public final int width;
    public final int height;

    public SizeUpdateTask(SurfaceLink link, int i, int i2) {
        this.target = link;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final void run() {
        boolean z;
        SurfaceLink link = this.target;
        int i = link.width;
        int i2 = this.width;
        if (i != i2) {
            link.width = i2;
            z = true;
        } else {
            z = false;
        }
        int i3 = link.height;
        int i4 = this.height;
        if (i3 != i4) {
            link.height = i4;
            z = true;
        }
        if (z) {
            link.notifySizeChanged();
        }
    }
}
