/*
 * A corner treatment that cuts each corner with one straight line.
 */
package ui.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class TriangleEdgeTreatment extends CornerTreatment {
    protected TriangleEdgeTreatment() {
    }

    @Override
    public final void getCornerPath(float size, float fraction, ShapePath shapePath) {
        shapePath.reset(0.0f, size * fraction, 180.0f, 90.0f);
        // With size 10 and fraction 0.5 the path starts at (0, 5) and runs to this point, (5, 0),
        // a diagonal chord.
        float x = (float) (Math.sin(Math.toRadians(90.0d)) * ((double) fraction) * ((double) size));
        float y = (float) (Math.sin(Math.toRadians(0.0d)) * ((double) fraction) * ((double) size));
        shapePath.lineTo(x, y);
    }
}
