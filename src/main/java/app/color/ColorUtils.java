/*
 * Converts packed Android ARGB colors to and from CIE XYZ values, and blends or composites them
 * channel by channel. colorToLuminance runs convert into a per-thread scratch array and keeps only
 * Y. xyzToColor maps XYZ back to RGB, re-applies the sRGB curve through gammaCorrect and clamps to
 * bytes. The other three methods work directly on the packed channel bytes.
 */
package app.color;

import android.graphics.Color;

public abstract class ColorUtils {

    /**
     * Holds one double[3] per thread, created on first use by colorToLuminance, so concurrent
     * callers never write into the same array.
     */
    public static final ThreadLocal xyzBuffer = new ThreadLocal();

    /**
     * Inputs are on the 0..100 XYZ scale, hence the division by 100 before companding. For
     * example, x = y = z = 0 gives opaque black.
     */
    public static int xyzToColor(double x, double y, double z) {
        double i = ((((-1.5372d) * y) + (x * 3.2406d)) + ((-0.4986d) * z)) / 100.0d;
        double i2 = ((((1.8758d) * y) + ((-0.9689d) * x)) + (0.0415d * z)) / 100.0d;
        double i3 = (((x * 0.0557d) + ((-0.204d) * y)) + (1.057d * z)) / 100.0d;
        double GAMMA = gammaCorrect(i);
        double GAMMA_2 = gammaCorrect(i2);
        double GAMMA_3 = gammaCorrect(i3);
        // A negative linear value stays negative through gammaCorrect's linear branch, so it
        // clamps to 0 here; values above 1 clamp to 255. The same clamp is repeated for green and
        // blue.
        int round = (int) Math.round(GAMMA * 255.0d);
        if (round < 0) {
            round = 0;
        } else {
            round = Math.min(round, 255);
        }
        int round2 = (int) Math.round(GAMMA_2 * 255.0d);
        if (round2 < 0) {
            round2 = 0;
        } else {
            round2 = Math.min(round2, 255);
        }
        int round3 = (int) Math.round(GAMMA_3 * 255.0d);
        if (round3 < 0) {
            round3 = 0;
        } else {
            round3 = Math.min(round3, 255);
        }
        return Color.rgb(round, round2, round3);
    }

    /**
     * ratio is the weight of color2, applied to alpha as well. Red 200 in color1 and 100 in color2
     * at ratio 0.25 gives 25 + 150 = 175, and the cast truncates any fraction.
     */
    public static int blendColors(int color1, float ratio, int color2) {
        float f = 1.0f - ratio;
        return Color.argb((int) ((Color.alpha(color2) * ratio) + (Color.alpha(color1) * f)), (int) ((Color.red(color2) * ratio) + (Color.red(color1) * f)), (int) ((Color.green(color2) * ratio) + (Color.green(color1) * f)), (int) ((Color.blue(color2) * ratio) + (Color.blue(color1) * f)));
    }

    /**
     * Returns Y / 100 and ignores the alpha byte, so white gives 1.0 and black gives 0.0.
     */
    public static double colorToLuminance(int bgAlpha) {
        double[] doubles = (double[]) xyzBuffer.get();
        if (doubles == null) {
            doubles = new double[3];
            xyzBuffer.set(doubles);
        }
        convert(Color.red(bgAlpha), Color.green(bgAlpha), Color.blue(bgAlpha), doubles);
        return doubles[1] / 100.0d;
    }

    public static int compositeColors(int foreground, int background) {
        int alpha = Color.alpha(background);
        int alpha2 = Color.alpha(foreground);
        // Source-over alpha is 255 - (255 - ab)(255 - af) / 255, so if either layer is opaque the
        // result is 255.
        int i = 255 - (255 - alpha) * (255 - alpha2) / 255;
        int red = Color.red(background);
        int red2 = Color.red(foreground);
        int i2 = 255 - alpha2;
        int i3 = i2;
        // Each channel is (bg * ab * (255 - af) + fg * 255 * af) / (alpha * 255). An opaque red
        // 255 over an opaque red 0 gives 255*255*255 / (255*255) = 255. If both layers are fully
        // transparent, alpha is 0 and the channel is set to 0 instead of dividing by zero.
        int i4 = i == 0 ? 0 : (((red * alpha) * i3) + ((red2 * 255) * alpha2)) / (i * 255);

        int green2 = Color.green(background);
        int green3 = Color.green(foreground);
        int i5 = i == 0 ? 0 : (((green2 * alpha) * i3) + ((green3 * 255) * alpha2)) / (i * 255);

        int blue3 = Color.blue(background);
        int blue4 = Color.blue(foreground);
        int blue = i == 0 ? 0 : (((blue3 * alpha) * i3) + ((blue4 * 255) * alpha2)) / (i * 255);
        return Color.argb(i, i4, i5, blue);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the 24 RGB bits and replaces the top byte, so 0xFF112233 with alpha 0x80 becomes
        // 0x80112233.
        return (color & 16777215) | (alpha << 24);
    }

    // sRGB companding of a linear component
    private static double gammaCorrect(double value) {
        return value <= 0.0031308d ? value * 12.92d : (Math.pow(value, 0.4166666666666667d) * 1.055d) - 0.055d;
    }

    /**
     * Linearizes each channel with the inverse sRGB curve, which is a straight line below 0.04045
     * and power 2.4 above it. It then writes X, Y and Z on a 0..100 scale into outXyz.
     */
    private static void convert(int r, int g, int b, double[] outXyz) {
        double d;
        double d2;
        double d3;
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double REVERSE_GAMMA = r / 255.0d;
        
        if(REVERSE_GAMMA < 0.04045d) {
        	d = REVERSE_GAMMA / 12.92d;
        } else {
        	 d = Math.pow((REVERSE_GAMMA + 0.055d) / 1.055d, 2.4d);
        }
        
         double REVERSE_GAMMA_2 = g / 255.0d;
         
        if(REVERSE_GAMMA_2 < 0.04045d ) {
        	d2 = REVERSE_GAMMA_2 / 12.92d;
        } else {
        	d2 = Math.pow((REVERSE_GAMMA_2 + 0.055d) / 1.055d, 2.4d);
        }
        
        double REVERSE_GAMMA_3 = b / 255.0d;
        
        if(REVERSE_GAMMA_3 < 0.04045d) {
        	d3 = REVERSE_GAMMA_3 / 12.92d;
        } else {
        	d3 = Math.pow((REVERSE_GAMMA_3 + 0.055d) / 1.055d, 2.4d);
        }
        
        outXyz[0] = (((d * 0.4124d) + (d2 * 0.3576d )+ (d3 * 0.1805d)) * 100.0d);
        outXyz[1] = (((d * 0.2126d) + (d2 * 0.7152d) + (d3 * 0.0722d)) * 100.0d);
        outXyz[2] = (((d * 0.0193d) + (d2 * 0.1192d) + (d3 * 0.9505d)) * 100.0d);
    }
}
