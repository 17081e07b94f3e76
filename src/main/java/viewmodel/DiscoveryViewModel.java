package viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds the lists filled by DiscoveryCallback and VideoListCallback. The fields start null, so
 * they must be assigned before any of those callbacks runs.
 */
public final class DiscoveryViewModel extends ViewModel {
    public c0_2 problemList;
    public c0_2 bannerList;
    public c0_2 videoList;
    public c0_2 productList;
}
