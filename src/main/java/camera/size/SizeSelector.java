/*
 * Filters the sizes a camera reports, received through ListMapper.map, against limits already
 * computed by DisplayConfig. Mode 0 uses analysisMaxLength, and any other mode uses
 * previewMaxLength. Each call returns a new list in input order, which is empty when no size fits.
 */
package camera.size;

import android.util.Size;

import com.king.logx.LogX;

import java.util.ArrayList;

import app.pipeline.ListMapper;

/**
 * 从相机支持的尺寸中筛选ImageAnalysis（mode为0）或Preview可用的尺寸：
 * 短边不超过配置的最大长度的尺寸被保留。
 */
public final class SizeSelector implements ListMapper {
    public final DisplayConfig config;
    public final int mode;

    public SizeSelector(DefaultDisplayConfig config, int i) {
        this.config = config;
        this.mode = i;
    }

    @Override
    public final ArrayList map(ArrayList sizes) {
        switch (mode) {
            case 0:/* ImageAnalysis */ {
                // getClass() only forces a NullPointerException when config is null, before any
                // size is read.
                config.getClass();
                LogX.d("ImageAnalysis supportedSizes: " + sizes);
                ArrayList<Size> accepted = new ArrayList<>();
                for (Size size : (ArrayList<Size>) sizes) {
                    // 长宽中只要有一边能完全缩放至设置数值范围，则该尺寸为合适的尺寸
                    if (Math.min(size.getWidth(), size.getHeight()) <= config.analysisMaxLength) {
                        accepted.add(size);
                    }
                }
                return accepted;
            }
            default:/* Preview */ {
                config.getClass();
                LogX.d("Preview supportedSizes: " + sizes);
                ArrayList<Size> accepted = new ArrayList<>();
                for (Size size : (ArrayList<Size>) sizes) {
                    // 长宽中只要有一边能完全缩放至设置数值范围，则该尺寸为合适的尺寸
                    if (Math.min(size.getWidth(), size.getHeight()) <= config.previewMaxLength) {
                        accepted.add(size);
                    }
                }
                return accepted;
            }
        }
    }
}
