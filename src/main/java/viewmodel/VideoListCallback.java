/*
 * Posts the full video list from a successful response into DiscoveryViewModel.videoList. Failures
 * are only logged, and an unsuccessful or empty response posts nothing, leaving the earlier list
 * in place.
 */
package viewmodel;

import com.dallavio.audio.data.response.VideoListResponse;
import com.selviro.lib.util.LogUtil;

import java.util.List;

import mapping.HttpCall;

public final class VideoListCallback implements mapping.ResponseCallback {
    public final DiscoveryViewModel viewModel;

    public VideoListCallback(DiscoveryViewModel vm) {
        this.viewModel = vm;
    }


    @Override
    public final void onFailure(HttpCall call, Throwable t) {
        LogUtil.info("DiscoveryViewModel", "getVideoList error = " + t);
    }


    @Override
    public final void onResponse(HttpCall call, mapping.ApiResponse apiResponse) {
        if (apiResponse.isSuccessful()) {
            VideoListResponse videoListResponse = (VideoListResponse) apiResponse.body;
            if (videoListResponse != null) {
                // The list comes from getAllData on the response's data object, not from the
                // response itself.
                List allData = videoListResponse.getData().getAllData();
                LogUtil.info("DiscoveryViewModel", "getVideoList = " + allData);
                viewModel.videoList.postValue(allData);
            }
        }
    }
}
