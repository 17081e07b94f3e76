package app.manager;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The app's open activities, added in onCreate and removed in onDestroy of either BaseActivity
 * (main thread), so all of them can be finished at once.
 */
public final class TbHolder {
    public static final TbHolder instance = new TbHolder();

    public final ArrayList<Activity> activities = new ArrayList<>();
}
