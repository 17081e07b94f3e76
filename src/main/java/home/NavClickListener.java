/*
 * Opens a list screen from the discovery screen's "more" links: kind 0 goes to the video list, any
 * other kind to the problem list.
 */
package home;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dallavio.audio.ui.ProblemListActivity;
import com.dallavio.audio.ui.VideoListActivity;
import com.selviro.lib.util.ActivityUtil;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final DiscoveryFragment fragment;

    public NavClickListener(DiscoveryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // requireContext throws if the fragment is detached when the tap arrives.
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ActivityUtil.jump(fragment.requireContext(), VideoListActivity.class);
                return;
            default:
                ActivityUtil.jump(fragment.requireContext(), ProblemListActivity.class);
                return;
        }
    }
}
