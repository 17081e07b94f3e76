/*
 * Uses the same two fields for two different roles. As an image transition, it cross-fades from
 * the ImageView's current drawable to the new one over duration milliseconds. As a codec adapter
 * factory, it reads duration as a mode that chooses between an asynchronous MediaCodec adapter and
 * a fallback factory, and it passes crossFade on to the asynchronous builder.
 */
package app.color;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import app.codec.CodecAdapter;
import app.codec.CodecAdapterFactory;
import app.codec.CodecConfiguration;

import com.bumptech.glide.manager.r_2;

import fallback.FallbackAdapterFactory;

import java.io.IOException;

import mediautil.MediaLog;
import mediautil.MimeTypeUtil;
import mediautil.PlatformUtil;

import target.ImageTarget;

import transition.ImageTransition;
import transition.TransitionTarget;

public final class CrossFadeTransitionFactory implements ImageTransition, CodecAdapterFactory {

    public int duration;

    public boolean crossFade;

    public CrossFadeTransitionFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    /**
     * Defaults are a duration of 300 and crossFade false.
     */
    public CrossFadeTransitionFactory() {
        this.duration = 300;
    }

    // 1 selects the default duration, 3 a zero value; anything else leaves the field unset
    public CrossFadeTransitionFactory(int duration) {
        if (duration != 1) {
            if (duration != 3) {
                return;
            }
            this.duration = 0;
        } else {
            this.duration = 300;
        }
    }

    @Override
    public final boolean transition(Object drawable, TransitionTarget target) {
        Drawable previous;
        Drawable transition = (Drawable) drawable;
        ImageTarget transitionViewTarget = (ImageTarget) target;
        Drawable currentDrawable = ((ImageView) transitionViewTarget.view).getDrawable();

        // An empty view fades in from a transparent ColorDrawable (color 0), so the
        // TransitionDrawable always has two layers.
        if (currentDrawable == null) {
            previous = new ColorDrawable(0);
        } else {
            previous = currentDrawable;
        }

        Drawable[] layers = new Drawable[]{previous, transition};
        TransitionDrawable drawableCrossFade = new TransitionDrawable(layers);
        drawableCrossFade.setCrossFadeEnabled(this.crossFade);
        drawableCrossFade.startTransition(this.duration);
        ((ImageView) transitionViewTarget.view).setImageDrawable(drawableCrossFade);

        return true;
    }

    @Override
    public final CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        int sdk = PlatformUtil.SDK_INT;
        if (sdk >= 23) {
            int mode = this.duration;
            // Asynchronous adapter when forced (1), or by default (0) on API 31+
            if (mode == 1 || mode == 0 && sdk >= 31) {
                // The track type is taken from the format's MIME type, and the log message shows
                // its name.
                int type = MimeTypeUtil.trackTypeOf(configuration.format.sampleMimeType);
                String message = "Creating an asynchronous MediaCodec adapter for track type " + PlatformUtil.trackTypeName(type);
                MediaLog.log("DMCodecAdapterFactory", message);
                r_2 builder = new r_2(type, this.crossFade);
                return builder.g(configuration);
            }
        }
        // Reached below API 23, or when the mode matches neither case. For example, mode 0 on API
        // 30 and mode 2 on any API both end here.
        return new FallbackAdapterFactory(29).createAdapter(configuration);
    }
}
