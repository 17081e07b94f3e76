package app.manager;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The AI module's open activities, added in onCreate and removed in onDestroy of BaseActivity
 * (main thread), so all of them can be finished at once.
 */
public final class TbHolder {
    public static final TbHolder instance = new TbHolder();

    public final ArrayList<Activity> activities = new ArrayList<>();
}
