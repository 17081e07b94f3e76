/*
 * Shows one of three kinds of device rows, chosen once per adapter by the constructor's viewType
 * and never by position. A caller passes DeviceInfo objects, which setData wraps as DeviceListItem
 * and hands to ListAdapter for diffing. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sets the item on its binding and raises a dirty flag. It then attaches an
 * ActionClickListener and an ItemLongClickListener, each tagged with a type code that selects its
 * behaviour. The public fragment field must be set before long presses on saved devices can show
 * the delete dialog.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.binding.AiHistoryBinding;
import app.ai.binding.AiHistoryBindingImpl;
import app.ai.holder.AiHistoryViewHolder;
import app.carousel.CarouselDiffStrategy;
import app.device.binding.DeviceItemBindingBase;
import app.device.binding.DeviceItemHolderBase;
import app.device.binding.DeviceItemViewHolder;
import app.device.binding.DeviceItemRowBinding;

import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.data.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import home.FragmentObserver;

public final class DeviceListAdapter extends ListAdapter {
    /**
     * Fixed for the adapter's life: 0 for saved devices, 1 for scanned devices, anything else for
     * the AI history rows; both switches below key on it, ignoring the per-position type.
     */
    public final int viewType;

    /**
     * Read by ItemLongClickListener; while null, a long press on a saved device shows nothing but
     * is still consumed.
     */
    public FragmentObserver fragment;
    public Object owner;

    public DeviceListAdapter(int viewType) {
        // Each viewType gets its own CarouselDiffStrategy, so item identity and content
        // comparisons differ per list kind.
        super(viewType == 1 ? new CarouselDiffStrategy(1) : viewType == 2 ? new CarouselDiffStrategy(9) : new CarouselDiffStrategy(0));
        this.viewType = viewType;
    }

    /** Shows the saved devices, one row per DeviceInfo. */
    public final void setDeviceList(List<DeviceInfo> infos) {
        setData(infos);
    }

    /** Shows the devices, one row per DeviceInfo. */
    public final void setData(List<DeviceInfo> infos) {
        // Each call builds a fresh list, so ListAdapter diffs it against the previous one on a
        // background thread; an empty list clears the rows and a null one throws in the loop.
        ArrayList<DeviceListItem> items = new ArrayList<>();
        for (DeviceInfo info : infos) {
            items.add(new DeviceListItem(info));
        }
        submitList(items);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder cast in each case must match the holder built by the same case in
        // onCreateViewHolder.
        switch (this.viewType) {
            case 0:
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
                DeviceListItem deviceListItem = (DeviceListItem) getItem(position);
                DeviceItemViewHolder deviceItemViewHolder = (DeviceItemViewHolder) deviceViewHolder.binding;
                deviceItemViewHolder.deviceItem = deviceListItem;
                synchronized (deviceItemViewHolder) {
                    // Sets bit 1 under the binding's own monitor so the flag update cannot race
                    // with a rebind reading dirtyFlags on another thread.
                    deviceItemViewHolder.dirtyFlags |= 1;
                }
                // Acquires and releases the binding's lock before requesting a rebind
                synchronized (deviceItemViewHolder) {
                }
                deviceItemViewHolder.G0();
                // Type 0 on the long-click listener opens the delete-device dialog for this item's
                // MAC address.
                deviceViewHolder.binding.A.setOnClickListener(new ActionClickListener(this, deviceListItem, 0));
                deviceViewHolder.binding.A.setOnLongClickListener(new ItemLongClickListener(this, deviceListItem, 0));
                break;
            case 1:
                ScanDeviceViewHolder scanDeviceViewHolder = (ScanDeviceViewHolder) viewHolder;
                // Divider on every row but the last: with three items, positions 0 and 1 show it
                // and position 2 hides it.
                if (position < getItemCount() - 1) {
                    scanDeviceViewHolder.binding.dividerView.setVisibility(View.VISIBLE);
                } else {
                    scanDeviceViewHolder.binding.dividerView.setVisibility(View.GONE);
                }
                DeviceListItem deviceListItem2 = (DeviceListItem) getItem(position);
                DeviceItemRowBinding scanDeviceItemBinding = (DeviceItemRowBinding) scanDeviceViewHolder.binding;
                scanDeviceItemBinding.deviceItem = deviceListItem2;
                synchronized (scanDeviceItemBinding) {
                    scanDeviceItemBinding.dirtyFlags |= 1;
                }
                synchronized (scanDeviceItemBinding) {
                }
                scanDeviceItemBinding.G0();
                scanDeviceViewHolder.binding.A.setOnClickListener(new ActionClickListener(this, deviceListItem2, 1));
                // Type 1 long presses only check the fragment and consume the press.
                scanDeviceViewHolder.binding.A.setOnLongClickListener(new ItemLongClickListener(this, deviceListItem2, 1));
                break;
            default:
                AiHistoryViewHolder aiHistoryViewHolder = (AiHistoryViewHolder) viewHolder;
                // The AI rows hold the AI module's DeviceListItem, so this branch reads items as
                // that type rather than the audio one.
                com.selviro.ai.data.DeviceListItem deviceListItem3 = (com.selviro.ai.data.DeviceListItem) getItem(position);
                AiHistoryBinding aiHistoryBinding = aiHistoryViewHolder.binding;
                com.selviro.ai.data.DeviceListItem deviceListItem4 = (com.selviro.ai.data.DeviceListItem) getItem(position);
                AiHistoryBindingImpl aiHistoryBindingImpl = (AiHistoryBindingImpl) aiHistoryBinding;
                aiHistoryBindingImpl.deviceItem = deviceListItem4;
                synchronized (aiHistoryBindingImpl) {
                    aiHistoryBindingImpl.dirtyFlags |= 1;
                }
                synchronized (aiHistoryBindingImpl) {
                }
                aiHistoryBindingImpl.G0();
                // Unlike the other rows, the click goes to actionView while the long press stays
                // on the row root.
                aiHistoryBinding.actionView.setOnClickListener(new ActionClickListener(this, deviceListItem3, 12));
                // Type 4 reaches ItemLongClickListener's default branch, which returns false so
                // the press is not consumed.
                aiHistoryViewHolder.binding.A.setOnLongClickListener(new ItemLongClickListener(this, deviceListItem3, 4));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int bindingId = DeviceItemHolderBase.UNSET_VALUE;
                DataBinderMapperImpl mapper = androidx.databinding.c_2.a;
                // Saved-device rows use item_device; the cast must match that layout's generated
                // binding class.
                return new DeviceViewHolder((DeviceItemHolderBase) androidx.databinding.g_2.E0(inflater, R.layout.item_device, viewGroup));
            }
            case 1: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int bindingId = DeviceItemBindingBase.UNSET_VALUE;
                DataBinderMapperImpl mapper = androidx.databinding.c_2.a;
                // Scanned-device rows use item_device_scan.
                return new ScanDeviceViewHolder((DeviceItemBindingBase) androidx.databinding.g_2.E0(inflater, R.layout.item_device_scan, viewGroup));
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int bindingId = AiHistoryBinding.BINDING_ID;
                DataBinderMapperImpl mapper = androidx.databinding.c_2.a;
                // Any other viewType falls through to the AI history layout.
                return new AiHistoryViewHolder((AiHistoryBinding) androidx.databinding.g_2.E0(inflater, R.layout.ai_item_device, viewGroup));
            }
        }
    }
}
