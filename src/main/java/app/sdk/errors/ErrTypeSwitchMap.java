package app.sdk.errors;

import com.iflytek.aikit.core.ErrType;

/**
 * Maps {@link ErrType} ordinals to the case indexes of a switch over the error type.
 */
public abstract class ErrTypeSwitchMap
{
  /**
   * Sized to the enum as loaded at runtime, so any ordinal indexes in bounds; slots left unmapped
   * stay 0.
   */
  public static final int[] $SwitchMap$com$iflytek$aikit$core$ErrType = new int[ErrType.values().length];

  /**
   * Each constant is mapped in its own try, so one missing constant does not stop the other from
   * being mapped.
   */
  static
  {
    try
    {
      $SwitchMap$com$iflytek$aikit$core$ErrType[ErrType.AUTH.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
      // constant absent at runtime; leave the slot unmapped
    }
    try
    {
      $SwitchMap$com$iflytek$aikit$core$ErrType[ErrType.HTTP.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
      // constant absent at runtime; leave the slot unmapped
    }
  }
}
