/*
 * Maps a layout resource id to its generated data binding for ai_item_device, the one layout this
 * module registers, and names the base adapters mapper as its only dependency. b looks the id up
 * in layoutIdMap, then checks the root view's tag before building an AiHistoryBindingImpl.
 */
package com.selviro.ai;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.dallavio.audio.R;

import java.util.ArrayList;
import java.util.List;

import app.ai.binding.AiHistoryBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.ai_item_device, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(final View view, final int layoutId) {
    // Ids missing from the map read as 0, which is treated as "not handled here" and leads to the
    // null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Any other non-null tag throws instead of returning null, so a mismatched inflation
          // fails at once.
          if ("layout/ai_item_device_0".equals(tag)) {
            return new AiHistoryBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for ai_item_device is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
