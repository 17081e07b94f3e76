/*
 * Handles the results of three discovery requests and posts each result to the matching
 * DiscoveryViewModel LiveData. The index chosen at construction selects the request: 0 for
 * banners, 1 for common problems and any other value for products. A failed call, an unsuccessful
 * status or an empty body posts nothing, so the LiveData keeps its earlier value.
 */
package viewmodel;

import com.dallavio.audio.data.response.BannerListResponse;
import com.dallavio.audio.data.response.CommonProblemData;
import com.dallavio.audio.data.response.CommonProblemResponse;
import com.dallavio.audio.data.response.ProductListResponse;
import com.selviro.lib.util.LogUtil;

import java.util.List;

import mapping.HttpCall;

public final class DiscoveryCallback implements mapping.ResponseCallback {
    public final int index;
    public final DiscoveryViewModel viewModel;

    public DiscoveryCallback(DiscoveryViewModel vm, int i) {
        this.index = i;
        this.viewModel = vm;
    }


    @Override
    public final void onFailure(HttpCall httpCall, Throwable throwable) {

        // Only the common-problem request logs a failure. Banner and product failures return
        // without any log.
        switch (this.index) {

            case 1:
                LogUtil.info("DiscoveryViewModel", "getCommonProblemData error = " + throwable);
                return;
            default:
                return;
        }
    }


    @Override
    public final void onResponse(mapping.HttpCall httpCall, mapping.ApiResponse apiResponse) {

        int index = this.index;
        DiscoveryViewModel viewModel = this.viewModel;

        switch (index) {

            // Posts bannerListResponse.getData() as it is, which may itself be null.
            case 0:
                if (apiResponse.isSuccessful()) {
                    BannerListResponse bannerListResponse = (BannerListResponse) apiResponse.body;
                    if (bannerListResponse != null) {
                        List data = bannerListResponse.getData();
                        LogUtil.info("DiscoveryViewModel", "getBannerList = " + data);
                        viewModel.bannerList.postValue(data);
                        return;
                    }
                    return;
                }
                return;
            // Unlike the other two branches, this one posts a CommonProblemData object rather than
            // a List.
            case 1:
                if (apiResponse.isSuccessful()) {
                    CommonProblemResponse commonProblemResponse = (CommonProblemResponse) apiResponse.body;
                    if (commonProblemResponse != null) {
                        CommonProblemData data = commonProblemResponse.getData();
                        LogUtil.info("DiscoveryViewModel", "getCommonProblemData = " + data);
                        viewModel.problemList.postValue(data);
                        return;
                    }
                    return;
                }
                return;
            // Reached for every index other than 0 and 1, for example 2 or -1.
            default:
                if (apiResponse.isSuccessful()) {
                    ProductListResponse productListResponse = (ProductListResponse) apiResponse.body;
                    if (productListResponse != null) {
                        List data = productListResponse.getData();
                        LogUtil.info("DiscoveryViewModel", "getBannerList = " + data);
                        viewModel.productList.postValue(data);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
