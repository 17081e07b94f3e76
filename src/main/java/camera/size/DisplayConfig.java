/*
 * Derives camera size targets from the screen's pixel dimensions in a single constructor pass. It
 * picks a CameraX aspect ratio, 16:9 or 4:3, whichever is nearer the screen's long-to-short ratio.
 * It also sets a preview limit and size and an analysis limit and size. The sizes keep the
 * screen's orientation: in portrait the width is the short side, in landscape the height is.
 * SizeSelector later compares camera sizes' short sides against previewMaxLength and
 * analysisMaxLength.
 */
package camera.size;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.AspectRatio;

import com.king.logx.LogX;

public abstract class DisplayConfig {
    public int previewMaxLength;
    public int analysisMaxLength;
    public Size analysisSize;
    public int aspectRatio;
    public Size previewSize;

    public DisplayConfig(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sp = dm.widthPixels;
        int sl = dm.heightPixels;
        LogX.d("displayMetrics: %dx%d", sp, sl);
        // 选取最接近屏幕比例的一个尺寸
        int longAspect = AspectRatio.RATIO_16_9;
        int shortAspect = AspectRatio.RATIO_4_3;

        // scale is long side over short side, so it is at least 1; a square screen takes the
        // landscape branch with scale 1, which lies nearer 4:3.
        final float scale;
        if (sp < sl) {/*竖屏*/
            scale = (float) sl / sp;
            // PreviewSize
            previewMaxLength = Math.min(sp, 1080);
            float aspectRatio = (float) sl / sp;
            // For a 1080x2400 portrait screen the ratio is 2.22, which is 0.44 from 16:9 and 0.89
            // from 4:3, so responsive is false and RATIO_16_9 is chosen.
            boolean responsive = Math.abs(aspectRatio - 16 / 9f) > Math.abs(aspectRatio - 4 / 3f);
            if (responsive) {
                this.aspectRatio = shortAspect;
            } else {
                this.aspectRatio = longAspect;
            }
            int sizeWidth = previewMaxLength;
            // Continuing that example, previewMaxLength is min(1080, 1080) = 1080 and previewSize
            // is 1080 x round(1080 * 2.222) = 1080x2400.
            int sizeHeight = Math.round(sizeWidth * scale);
            previewSize = new Size(sizeWidth, sizeHeight);
            // AnalysisSize
            if (sp > 1080) {
                analysisMaxLength = 1080;
            } else {
                analysisMaxLength = Math.min(sp, 720);
            }
            // The analysis short side is 1080 only on screens whose short side exceeds 1080, and
            // is otherwise capped at 720; the 1080x2400 screen gets 720 and an analysis size of
            // 720x1600.
            sizeWidth = analysisMaxLength;
            sizeHeight = Math.round(sizeWidth * scale);
            analysisSize = new Size(sizeWidth, sizeHeight);
        } else {/*横屏*/
            // Mirrors the portrait branch with width and height swapped, so a 2400x1080 screen
            // gets previewSize 2400x1080 and analysisSize 1600x720.
            previewMaxLength = Math.min(sl, 1080);
            scale = (float) sp / sl;
            float aspectRatio = (float) sp / sl;
            boolean responsive = Math.abs(aspectRatio - 16 / 9f) > Math.abs(aspectRatio - 4 / 3f);
            if (responsive) {
                this.aspectRatio = shortAspect;
            } else {
                this.aspectRatio = longAspect;
            }
            int sizeWidth = Math.round(previewMaxLength * scale);
            int sizeHeight = previewMaxLength;
            previewSize = new Size(sizeWidth, sizeHeight);
            if (sl > 1080) {
                analysisMaxLength = 1080;
            } else {
                analysisMaxLength = Math.min(sl, 720);
            }
            sizeWidth = Math.round(analysisMaxLength * scale);
            sizeHeight = analysisMaxLength;
            analysisSize = new Size(sizeWidth, sizeHeight);
        }
    }
}
