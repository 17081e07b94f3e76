/*
 * Reacts to live data changes on the discovery screen, with the kind given at construction
 * choosing which section the new value redraws: 0 the banner, 1 the two common problem rows, 2 the
 * featured video card, anything else the product list adapter. Each value is cast to the type its
 * kind expects, so pairing a kind with the wrong live data fails with ClassCastException. All
 * writes go through the fragment's binding, which has to exist when a value is delivered.
 */
package home;

import android.view.View;

import androidx.lifecycle.Observer;

import media2.LoadCallback;

import com.dallavio.audio.data.VideoInfo;
import com.dallavio.audio.data.response.BannerData;
import com.dallavio.audio.data.response.CommonProblemData;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ActionClickListener;
import app.adapter.BannerImageAdapter;
import app.device.binding.DiscoveryBinding;

public final class DiscoveryObserver implements Observer {
    /**
     * Selects the switch branch in onChanged; 3, 4 and any value outside 0 to 2 take the default
     * branch.
     */
    public final int kind;
    public final DiscoveryFragment fragment;

    public DiscoveryObserver(DiscoveryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        DiscoveryFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The cast is unchecked; null is handled like an empty list below, so the banner
                // always receives at least one item, a default-constructed BannerData.
                List<BannerData> content = (List) value;

                // Show a single placeholder banner when there is no banner data
                if (content == null || content.isEmpty()) {
                    ArrayList<BannerData> fallback = new ArrayList<>();
                    BannerData dummy = new BannerData();
                    fallback.add(dummy);
                    content = fallback;
                }

                // A new adapter is built on each change; the banner then auto-loops and its inner
                // ViewPager2 keeps five pages on each side of the current one alive.
                BannerImageAdapter adapter = new BannerImageAdapter(content);
                ((DiscoveryBinding) fragment.binding).banner.setAdapter(adapter)
                        .addBannerLifecycleObserver(fragment)
                        .setOnBannerListener(new LoadCallback(18));

                ((DiscoveryBinding) fragment.binding).banner.isAutoLoop(true);
                ((DiscoveryBinding) fragment.binding).banner.getViewPager2().setOffscreenPageLimit(5);
                return;

            case 1:
                CommonProblemData categoryData = (CommonProblemData) value;

                // The wrapper and its list must both be present and the list non-empty for the
                // section to show; otherwise header and body are both hidden.
                if (categoryData != null && categoryData.getAllData() != null && !categoryData.getAllData().isEmpty()) {
                    ((DiscoveryBinding) fragment.binding).llProblemTop.setVisibility(View.VISIBLE);
                    ((DiscoveryBinding) fragment.binding).llProblem.setVisibility(View.VISIBLE);

                    // Only the first two entries are shown: with three, the third is ignored; with
                    // one, the second row and the divider are hidden.
                    CommonProblemData.AllDataBean latest = categoryData.getAllData().get(0);
                    ((DiscoveryBinding) fragment.binding).tvProblem1.setText(latest.getQuestion());
                    ((DiscoveryBinding) fragment.binding).tvAnswer1.setText(latest.getAnswer());
                    ((DiscoveryBinding) fragment.binding).rlProblem1.setOnClickListener(
                            new ProblemClickListener(fragment, latest, 0));

                    // The second entry is shown only when there is one
                    if (categoryData.getAllData().size() > 1) {
                        ((DiscoveryBinding) fragment.binding).viewLine.setVisibility(View.VISIBLE);
                        ((DiscoveryBinding) fragment.binding).rlProblem2.setVisibility(View.VISIBLE);

                        CommonProblemData.AllDataBean hot = categoryData.getAllData().get(1);
                        ((DiscoveryBinding) fragment.binding).tvProblem2.setText(hot.getQuestion());
                        ((DiscoveryBinding) fragment.binding).tvAnswer2.setText(hot.getAnswer());
                        ((DiscoveryBinding) fragment.binding).rlProblem2.setOnClickListener(
                                new ProblemClickListener(fragment, hot, 1));
                    } else {
                        ((DiscoveryBinding) fragment.binding).viewLine.setVisibility(View.GONE);
                        ((DiscoveryBinding) fragment.binding).rlProblem2.setVisibility(View.GONE);
                    }
                } else {
                    // Hide the section when there is no data
                    ((DiscoveryBinding) fragment.binding).llProblemTop.setVisibility(View.GONE);
                    ((DiscoveryBinding) fragment.binding).llProblem.setVisibility(View.GONE);
                }
                return;

            case 2:
                List<VideoInfo> videoData = (List) value;

                if (videoData != null && !videoData.isEmpty()) {
                    // Only the first video is used; a null or empty list leaves the previous image
                    // and click listener in place.
                    VideoInfo firstVideo = videoData.get(0);

                    com.bumptech.glide.Glide.with(fragment)
                            .load(firstVideo.getImage())
                            .into(((DiscoveryBinding) fragment.binding).ivVideo);

                    ((DiscoveryBinding) fragment.binding).cvVideo.setOnClickListener(
                            new ActionClickListener(fragment, firstVideo, 7));
                }
                return;

            default:
                List products = (List) value;

                if (products != null && !products.isEmpty()) {
                    // A null or empty list is not submitted, so items already in the adapter stay
                    // visible.
                    fragment.adapter.submitList(products);
                }
                return;
        }
    }
}
