package media2;

import com.dallavio.audio.data.response.BannerData;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.youth.banner.listener.OnBannerListener;

import app.util.StringUtils;

/**
 * Click handler of the discovery banner (DiscoveryObserver builds it with kind 18). It captures
 * no fragment, so a banner with a link opens its page in the web page screen from the app
 * context; a click is logged with the banner's link.
 */
public final class LoadCallback implements OnBannerListener<BannerData> {
    public final int kind;

    public LoadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void OnBannerClick(BannerData data, int position) {
        LogUtil.info("DiscoveryFragment", "banner " + position + " clicked (kind " + kind + "): " + (data != null ? data.getUrl() : null));
        if (data != null && !StringUtil.isNullOrEmpty(data.getUrl())) {
            StringUtils.openWebPage(ContextUtil.getAppContext(), "", data.getUrl());
        }
    }
}
