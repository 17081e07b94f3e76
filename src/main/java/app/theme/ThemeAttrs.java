package app.theme;

/**
 * Holds five int constants; the array reference is final, its elements are not.
 */
public abstract class ThemeAttrs
{
    public final static int[] attrs = {2130969639, 2130969640, 2130969641, 2130969642, 2130969643};
}
