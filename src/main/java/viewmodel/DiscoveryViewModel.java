/*
 * Four discovery LiveData fields, filled by DiscoveryCallback and VideoListCallback through
 * postValue.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DiscoveryViewModel extends ViewModel {
    public MutableLiveData problemList;
    public MutableLiveData bannerList;
    public MutableLiveData videoList;
    public MutableLiveData productList;
}
