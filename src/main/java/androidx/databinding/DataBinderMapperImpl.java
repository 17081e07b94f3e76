package androidx.databinding;

import android.view.View;

import com.dallavio.audio.R;

import java.util.Collections;
import java.util.List;

import app.device.binding.DeviceItemRowBinding;
import app.device.binding.DeviceItemViewHolder;

/**
 * The app's merged binding mapper, the class the data-binding compiler would generate: the earbuds
 * app's device rows are bound here, any other layout is asked of the AI module's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding b(View view, int layoutId) {
        if (layoutId == R.layout.item_device) {
            return new DeviceItemViewHolder(view);
        }
        if (layoutId == R.layout.item_device_scan) {
            return new DeviceItemRowBinding(view);
        }
        for (DataBinderMapper mapper : collectDependencies()) {
            ViewDataBinding binding = mapper.b(view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new com.selviro.ai.DataBinderMapperImpl());
    }
}
