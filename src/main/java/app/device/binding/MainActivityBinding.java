/*
 * Holds the views of a screen built from a constraint layout root, a bottom navigation bar and a
 * ViewPager2. All three references are fixed at construction. getRoot returns the constraint
 * layout, and callers reach the navigation bar and the pager through the public fields.
 */
package app.device.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.binding.BaseBinding;

public final class MainActivityBinding implements BaseBinding {
    public final BottomNavigationView bottomNavigationView;
    public final ConstraintLayout rootLayout;
    public final ViewPager2 viewPager;

    public MainActivityBinding(final ConstraintLayout rootLayout, final BottomNavigationView bottomNavigationView, final ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.bottomNavigationView = bottomNavigationView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
