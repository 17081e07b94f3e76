package viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.u0_2;

/**
 * Holds the lists filled by DiscoveryCallback and VideoListCallback. The fields start null, so
 * they must be assigned before any of those callbacks runs.
 */
public final class DiscoveryViewModel extends u0_2 {
    public c0_2 problemList;
    public c0_2 bannerList;
    public c0_2 videoList;
    public c0_2 productList;
}
