/*
 * Immutable left, top, right and bottom offsets that convert to and from android.graphics.Insets.
 * The factories of and max return the shared EMPTY instance whenever all four values are zero.
 * equals and hashCode compare all four fields, so EMPTY still equals a zero-valued instance built
 * directly through the constructor.
 */
package app.color;

import android.graphics.Insets;

public final class EdgeInsets {

    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public final int bottom;

    public final int left;

    public final int right;

    public final int top;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the maximum of each side on its own; for example (0,24,0,0) and (0,0,0,48) give
     * (0,24,0,48).
     */
    public static EdgeInsets max(EdgeInsets insets1, EdgeInsets insets2) {
        int max = Math.max(insets1.left, insets2.left);
        int max2 = Math.max(insets1.top, insets2.top);
        int max3 = Math.max(insets1.right, insets2.right);
        int maxBottom = Math.max(insets1.bottom, insets2.bottom);

        // The bitwise OR is zero exactly when all four sides are zero, negative values included,
        // and in that case EMPTY is returned instead of a new object.
        return (max | max2 | max3 | maxBottom) == 0 ? EMPTY : new EdgeInsets(max, max2, max3, maxBottom);
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        return (left | top | right | bottom) == 0 ? EMPTY : new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets() {
        return Insets.of(left, top, right, bottom);
    }

    /**
     * Equal only to an object of exactly the same class with the same four sides. Null and other
     * classes fall through the labelled blocks to false, and the same reference returns true.
     */
    public final boolean equals(Object other) {
        boolean result;
        outer: {
            if (this != other) {
                sameClass: {
                    if (other != null) {
                        Class thisClass = this.getClass();
                        Class otherClass = other.getClass();
                        if ((thisClass == null) ? (otherClass == null) : thisClass.equals(otherClass)) {
                            break sameClass;
                        }
                    }

                    result = false;
                    break outer;
                }

                EdgeInsets that = (EdgeInsets)other;
                if (bottom != that.bottom) {
                    return false;
                }

                if (left != that.left) {
                    return false;
                }

                if (right != that.right) {
                    return false;
                }

                if (top != that.top) {
                    return false;
                }

                return true;
            }

            result = true;
        }

        return result;
    }

    /**
     * Uses a 31-multiplier hash over left, top, right and bottom in that order, which keeps it
     * consistent with equals.
     */
    public final int hashCode() {
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    public final String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
}
