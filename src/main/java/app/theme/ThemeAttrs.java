/*
 * Exposes the RippleView styleable attribute array as one static constant.
 */
package app.theme;

public abstract class ThemeAttrs
{
    public final static int[] attrs = com.dallavio.audio.R.styleable.RippleView;
}
