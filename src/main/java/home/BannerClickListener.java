package home;

import com.dallavio.audio.data.response.BannerData;
import com.selviro.lib.util.LogUtil;
import com.youth.banner.listener.OnBannerListener;

/**
 * Click handler of the discovery banner. The app's handler captures nothing (no fragment, no
 * context), so it cannot open a screen; a click is only logged with the banner's link.
 */
public final class BannerClickListener implements OnBannerListener<BannerData> {

    @Override
    public void OnBannerClick(BannerData data, int position) {
        LogUtil.info("DiscoveryFragment", "banner " + position + " clicked: " + (data != null ? data.getUrl() : null));
    }
}
