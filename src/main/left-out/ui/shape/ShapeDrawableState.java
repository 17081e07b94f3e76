/*
 * Holds the settings a ShapeDrawable draws from: shape appearance, tints, alpha, scale, shadow
 * values, padding and paint style. The copy constructor copies every field and shares referenced
 * objects, except the padding Rect. newDrawable wraps this same state in a new ShapeDrawable.
 */
package ui.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import elevation.ElevationOverlay;

public class ShapeDrawableState extends Drawable.ConstantState {
    /**
     * Drawable alpha from 0 to 255. Both constructors start it at 255, which is fully opaque.
     */
    public int alpha;
    public float interpolation;
    public ElevationOverlay shadowHelper;
    public ShapeAppearanceModel shapeAppearance;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public ColorStateList fillTintList = null;
    public ColorStateList strokeTintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public ColorStateList shadowTintList = null;
    public ColorStateList textTintList = null;
    public float shadowRadius = 0.0f;
    public float shadowDx = 0.0f;
    public float shadowDy = 0.0f;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public boolean shadowEnabled = false;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public Rect padding = null;

    /**
     * Starts from the given appearance with no shadow helper, and every other field at its
     * declared default.
     */
    public ShapeDrawableState(ShapeAppearanceModel shapeAppearanceModel) {
        this.alpha = 255;
        this.shapeAppearance = shapeAppearanceModel;
        this.shadowHelper = null;
    }

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.alpha = 255;
        // Appearance, tint lists and shadow helper are copied by reference, so the new state
        // shares those objects with the source.
        this.shapeAppearance = shapeDrawableState.shapeAppearance;
        this.shadowHelper = shapeDrawableState.shadowHelper;
        this.interpolation = shapeDrawableState.interpolation;
        this.fillTintList = shapeDrawableState.fillTintList;
        this.strokeTintList = shapeDrawableState.strokeTintList;
        this.tintMode = shapeDrawableState.tintMode;
        this.textTintList = shapeDrawableState.textTintList;
        this.alpha = shapeDrawableState.alpha;
        this.scaleX = shapeDrawableState.scaleX;
        this.paddingRight = shapeDrawableState.paddingRight;
        this.paddingLeft = shapeDrawableState.paddingLeft;
        this.shadowEnabled = shapeDrawableState.shadowEnabled;
        this.scaleY = shapeDrawableState.scaleY;
        this.shadowRadius = shapeDrawableState.shadowRadius;
        this.shadowDx = shapeDrawableState.shadowDx;
        this.shadowDy = shapeDrawableState.shadowDy;
        this.paddingTop = shapeDrawableState.paddingTop;
        this.paddingBottom = shapeDrawableState.paddingBottom;
        this.shadowTintList = shapeDrawableState.shadowTintList;
        this.paintStyle = shapeDrawableState.paintStyle;
        // Padding is the one field given a fresh Rect, so changing the copy's padding leaves the
        // source untouched. A null source padding stays null.
        if (shapeDrawableState.padding != null) {
            this.padding = new Rect(shapeDrawableState.padding);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // Each call creates a separate drawable around this same state object and sets pathDirty
        // before returning it.
        ShapeDrawable shapeDrawable = new ShapeDrawable(this);
        shapeDrawable.pathDirty = true;
        return shapeDrawable;
    }
}
