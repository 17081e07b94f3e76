/*
 * Extends StateListDrawable so each added drawable is also recorded in a map keyed by its state
 * array.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public final class StateMapDrawable extends StateListDrawable {

  public final static int[] EMPTY_STATE = new int[0];

  public final static int[] PRESSED_STATE = {android.R.attr.state_pressed};
  public final static int[] CHECKED_STATE = {android.R.attr.state_checked};
  public final static int[] DISABLED_STATE = {-android.R.attr.state_enabled};
  public final static int[] FOCUSED_STATE = {android.R.attr.state_focused};
  public final static int[] SELECTED_STATE = {android.R.attr.state_selected};

  /**
   * Keys are compared by array identity, so a lookup must use the same array instance that was
   * passed to addState.
   */
  public final HashMap<int[], Drawable> drawables = new HashMap<>();

  @Override
  public final void addState(int[] stateSet, Drawable drawable) {
    super.addState(stateSet, drawable);
    // A null drawable still goes to the parent but is not recorded.
    if (drawable == null) return;
    drawables.put(stateSet, drawable);
  }

}
