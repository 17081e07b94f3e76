/*
 * Animator end listener whose work is chosen by mode: mode 0 calls the view's g method, and any
 * other mode finishes a preview through the view's callback. In that case the preview fragment
 * either pops back to the previous screen or exits the preview. Nothing happens when the view has
 * no callback set.
 */
package app.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import preview.PreviewFragment;
import preview.PreviewMagicalCallback;

public final class MagicalViewEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final MagicalView view;

    public MagicalViewEndListener(MagicalView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        final MagicalView magicalView = this.view;
        switch (this.mode) {
            case 0: {
                int i = MagicalView.x;
                magicalView.g();
                return;
            }

            default: {
                final ViewCallback viewCallback = magicalView.w;
                if (viewCallback != null) {
                    // The callback is cast to PreviewMagicalCallback, so any other ViewCallback
                    // type makes this cast throw.
                    final PreviewFragment fragment = ((PreviewMagicalCallback) viewCallback).fragment;
                    // Pops back only when backToPrevious is set, the host is one of the two listed
                    // activity types and the fragment can pop; e.g. backToPrevious true under any
                    // other host activity leads to exitPreview.
                    if (fragment.backToPrevious
                            && (fragment.getHostActivity() instanceof PictureSelectorSupporterActivity
                                    || fragment.getHostActivity() instanceof PictureSelectorTransparentActivity)
                            && fragment.canPopBack()) {
                        fragment.popBack();
                    } else {
                        fragment.exitPreview();
                    }
                }
                return;
            }
        }
    }
}
