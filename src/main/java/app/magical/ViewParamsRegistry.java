/*
 * Shared static list of ViewParams looked up by position; getViewParams returns null for a
 * position at or past the end of the list.
 */
package app.magical;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;

public abstract class ViewParamsRegistry {
    public static final ArrayList<ViewParams> viewParams = new ArrayList<>();

    public static ViewParams getViewParams(int position) {
        return viewParams.size() > position ? viewParams.get(position) : null;
    }
}
