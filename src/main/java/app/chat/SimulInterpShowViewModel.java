package app.chat;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.audio.JsonUtil;

public final class SimulInterpShowViewModel extends ViewModel {


    public MutableLiveData detailData;

    /**
     * A null or empty g leaves detailData untouched. The parsed result is copied into a new
     * list, so it must not be null.
     */
    public static void parseInfo(SimulInterpShowViewModel viewModel, SimulInterpInfoEntity info) {
        String list = info.data;
        if (!TextUtils.isEmpty(list)) {
            List items = (List) JsonUtil.fromJson(list, new SimulInterpListTypeToken().getType());
            if (viewModel.detailData == null) {
                viewModel.detailData = new MutableLiveData();
            }
            viewModel.detailData.postValue(new ArrayList<>(items));
        }
    }

    @Override
    public final void onCleared() {
        //no-op
    }
}
