/*
 * A CornerSize that adds a fixed offset to another CornerSize and never returns less than zero.
 * Nested offsets are folded into one at construction, so equality and hashing compare the
 * innermost size and the summed offset.
 */
package ui.shape;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {
    public final CornerSize cornerSize;
    public final float offset;

    public OffsetCornerSize(float offset, CornerSize cornerSize) {
        CornerSize inner = cornerSize;
        float total = offset;
        // Flattens nested offsets into one offset on the innermost size.
        while (inner instanceof OffsetCornerSize) {
            // For example, offset 2 around OffsetCornerSize(3, s) stores offset 5 around s.
            total += ((OffsetCornerSize) inner).offset;
            inner = ((OffsetCornerSize) inner).cornerSize;
        }
        this.cornerSize = inner;
        this.offset = total;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // Clamped at zero, so an inner size of 4 with offset -6 gives 0 instead of -2.
        return Math.max(0.0f, this.cornerSize.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) object;
        if (!(this.cornerSize.equals(offsetCornerSize.cornerSize) && this.offset == offsetCornerSize.offset)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.cornerSize, Float.valueOf(this.offset)});
    }
}
