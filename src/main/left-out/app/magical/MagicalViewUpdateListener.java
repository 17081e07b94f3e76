/*
 * Animator update listener that feeds each frame's animated value into a MagicalView, choosing its
 * work by mode. Mode 0 passes the value to the view's i method together with eight of its fields.
 * Any other mode treats the value as an alpha: it sets field o, stores the value in field a and
 * applies it to the view held in q. When a callback is set, it also copies the alpha to each view
 * in the preview fragment's animatedViews list except title bars.
 */
package app.magical;

import android.animation.ValueAnimator;
import android.view.View;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;

import java.util.ArrayList;

import preview.PreviewMagicalCallback;

public final class MagicalViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final MagicalView view;

    public MagicalViewUpdateListener(MagicalView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        final MagicalView magicalView = view;
        switch (this.mode) {
            case 0: {
                // The animator must produce Float values; the cast unboxes each one.
                float fraction = (float) animation.getAnimatedValue();
                magicalView.i(false, fraction, magicalView.c, magicalView.i, magicalView.b,
                        magicalView.l,
                        magicalView.e, magicalView.j, magicalView.d, magicalView.k);
                return;
            }

            default: {
                // Field o is set on every frame before the alpha is stored and applied.
                magicalView.o = true;
                magicalView.a = (float) animation.getAnimatedValue();
                magicalView.q.setAlpha(magicalView.a);
                final ViewCallback viewCallback = magicalView.w;
                if (viewCallback != null) {
                    float alpha = magicalView.a;
                    PreviewMagicalCallback previewCallback = (PreviewMagicalCallback) viewCallback;
                    int i = 0;
                    while (true) {
                        // The list is read from the fragment again on each pass, so the bound
                        // check uses its current size.
                        ArrayList animatedViews = previewCallback.fragment.animatedViews;
                        if (i >= animatedViews.size()) {
                            return;
                        }
                        // The title bar keeps its own alpha.
                        if (!(animatedViews.get(i) instanceof TitleBar)) {
                            ((View) animatedViews.get(i)).setAlpha(alpha);
                        }
                        i++;
                    }
                }
                return;
            }
        }
    }
}
