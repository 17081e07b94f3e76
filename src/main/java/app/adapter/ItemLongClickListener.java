/*
 * Handles long presses for several list adapters through one class, with the type code picking
 * both how the adapter is cast and how the row data is read. Saved-device rows open a delete
 * confirmation, AI images are saved or a permission prompt is raised, and audio records get a
 * delete confirmation. Each branch reaches its screen through a field on the adapter, and does
 * nothing when that field is null. The return value tells Android whether the press was consumed.
 */
package app.adapter;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceListItem;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.RecordListActivity;

import app.assistant.ConfirmDialog;
import app.dialog.MessageDialogFragment;
import app.interp.binding.ActionHandler;
import app.listeners.CallbackDispatcher;
import app.display.DisplayUtils;
import app.util.StringUtils;
import home.DeviceActionListener;
import home.DeviceListFragment;
import home.FragmentObserver;

import java.io.File;

/**
 * The type passed in must match the adapter and data classes cast in its branch, or onLongClick
 * throws ClassCastException.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final ListAdapter adapter;
    public final Object data;

    public ItemLongClickListener(ListAdapter adapter, Object data, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        int itemType = this.type;
        boolean handled = false;
        ListAdapter listAdapter = this.adapter;
        switch (itemType) {
            case 0:
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) listAdapter;
                DeviceListItem deviceListItem = (DeviceListItem) this.data;
                FragmentObserver fragmentObserver = deviceListAdapter.fragment;
                if (fragmentObserver != null) {
                    int requestCode = DeviceListFragment.REQUEST_CODE;
                    DeviceListFragment deviceListFragment = fragmentObserver.fragment;
                    deviceListFragment.getClass();
                    String mac = deviceListItem.getMac();
                    MessageDialogFragment messageDialogFragment = deviceListFragment.permissionDialog;
                    // The dialog is a single reused instance, so this guard keeps a second long
                    // press from adding it again while it is already showing.
                    if (!messageDialogFragment.isAdded()) {
                        messageDialogFragment.title = deviceListFragment.getString(R.string.delete_device);
                        messageDialogFragment.message = deviceListFragment.getString(R.string.delete_device_msg);
                        // The listener gets the MAC address, which it uses once the user confirms
                        // deletion.
                        messageDialogFragment.listener = new DeviceActionListener(deviceListFragment, mac, 2);
                        messageDialogFragment.showCancel = true;
                        messageDialogFragment.show(deviceListFragment.getChildFragmentManager(), deviceListFragment.tag);
                    }
                }
                // Returns true even when no fragment is attached, so the press never falls through
                // to a click.
                return true;
            case 1:
                StringUtils.checkNotNull(((DeviceListAdapter) listAdapter).fragment);
                return true;
            case 2:
                AiListAdapter aiListAdapter = (AiListAdapter) listAdapter;
                AIChatListItem aIChatListItem = (AIChatListItem) this.data;
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) aiListAdapter.payload;
                if (callbackDispatcher != null) {
                    AIDrawActivity aIDrawActivity = (AIDrawActivity) callbackDispatcher.target;
                    int permissionState = com.bumptech.glide.c_2.j(aIDrawActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // Above API 30 the file is saved without checking the write-storage
                    // permission; on older versions a non-zero check result shows a prompt instead
                    // of saving.
                    if ((permissionState == 0) || Build.VERSION.SDK_INT > 30) {
                        int defaultType = AIDrawActivity.DEFAULT_TYPE;
                        aIDrawActivity.getClass();
                        // Saves the generated image from the item's file path and then confirms
                        // with a toast.
                        com.bumptech.glide.d_2.a(aIDrawActivity, new File(aIChatListItem.getFilePath()));
                        DisplayUtils.showToast(aIDrawActivity, aIDrawActivity.getString(R.string.image_save_success_tip));
                    } else {
                        // The ActionHandler keeps the dispatcher and item so saving can continue
                        // after the user answers the prompt.
                        AIDrawActivity.showTipDialog(aIDrawActivity, aIDrawActivity.getString(R.string.storage_permission_write_prompt), new ActionHandler(callbackDispatcher, aIChatListItem, 15, 0));
                    }
                    // Consumed only when a dispatcher is attached; with none the press is left to
                    // other handlers.
                    handled = true;
                }
                return handled;
            case 3:
                AiListAdapter aiListAdapter2 = (AiListAdapter) listAdapter;
                AudioRecordListItem audioRecordListItem = (AudioRecordListItem) this.data;
                CallbackDispatcher callbackDispatcher2 = (CallbackDispatcher) aiListAdapter2.payload;
                if (callbackDispatcher2 != null) {
                    RecordListActivity recordListActivity = (RecordListActivity) callbackDispatcher2.target;
                    ConfirmDialog confirmDialog = recordListActivity.tipDialog;
                    if (!confirmDialog.isAdded()) {
                        confirmDialog.title = recordListActivity.getString(R.string.tip);
                        confirmDialog.showCancel = true;
                        confirmDialog.message = recordListActivity.getString(R.string.delete_confirm_tip);
                        // The handler keeps the record item so the confirmed deletion knows which
                        // record to remove.
                        confirmDialog.callback = new ActionHandler(recordListActivity, audioRecordListItem, 19, 0);
                        confirmDialog.show(recordListActivity.getSupportFragmentManager(), recordListActivity.tag);
                    }
                    handled = true;
                }
                return handled;
            default:
                // Reached with type 4 from the AI history rows; it returns false after the check,
                // so the system may still treat the press as a normal click.
                StringUtils.checkNotNull(((DeviceListAdapter) listAdapter).fragment);
                return false;
        }
    }
}
