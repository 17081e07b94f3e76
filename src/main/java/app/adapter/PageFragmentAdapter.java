/*
 * Feeds a ViewPager2 from a fixed list of prebuilt fragments: the page count is the list size and
 * each position returns the fragment stored at that index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PageFragmentAdapter extends FragmentStateAdapter {
    public final List fragments;

    public PageFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList arrayList) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference, so changing it afterwards changes the page count the
        // pager sees.
        this.fragments = arrayList;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than creating one; a position outside the list throws
        // IndexOutOfBoundsException.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
