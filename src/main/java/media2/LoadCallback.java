package media2;

import com.dallavio.audio.data.response.BannerData;
import com.selviro.lib.util.LogUtil;
import com.youth.banner.listener.OnBannerListener;

/**
 * Click handler of the discovery banner (DiscoveryObserver builds it with kind 18). It captures
 * nothing, no fragment and no context, so it cannot open a screen: a click is logged with the
 * banner's link.
 */
public final class LoadCallback implements OnBannerListener<BannerData> {
    public final int kind;

    public LoadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void OnBannerClick(BannerData data, int position) {
        LogUtil.info("DiscoveryFragment", "banner " + position + " clicked (kind " + kind + "): " + (data != null ? data.getUrl() : null));
    }
}
