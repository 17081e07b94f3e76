/*
 * Shows a list of devices in a dialog. Callers set devices and listener before it is built, and B
 * clears both and calls setCancelable(true). Z inflates the layout, puts a DeviceListAdapter on
 * the RecyclerView and hands it the list. Selection goes through the SimulInterpCallback given to
 * the adapter, which holds a reference to this dialog.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeviceListAdapter;
import app.ai.view.ComponentHolder;
import app.listeners.AIHomeScanListener;
import com.bumptech.glide.c_2;
import media2.SimulInterpCallback;

import java.util.List;

public class DeviceSelectDialog extends n_2 {
    public static final int DEFAULT_CODE = 0;
    public AIHomeScanListener listener;
    /**
     * Raw list handed to the adapter as is; null leaves the adapter without a submitted list.
     */
    public List devices;

    @Override
    public final void B() {
        super.B();
        // After super, the listener and device list are dropped so a reused instance starts
        // without them.
        listener = null;
        devices = null;
        setCancelable(true);
    }

    @Override
    public final Dialog Z() {
        FragmentActivity context = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(com.dallavio.audio.R.layout.ai_dialog_device_select, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int missingId = com.dallavio.audio.R.id.msg_header_container;
        ConstraintLayout header = (ConstraintLayout) c_2.t(view, com.dallavio.audio.R.id.msg_header_container);
        if (header != null) {
            missingId = com.dallavio.audio.R.id.rv_content;
            RecyclerView content = (RecyclerView) c_2.t(view, com.dallavio.audio.R.id.rv_content);
            if (content != null) {
                missingId = com.dallavio.audio.R.id.tv_msg_title;
                TextView title = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_msg_title);
                if (title != null) {
                    // Only after all three lookups succeed is the holder built around the root,
                    // header, list and title.
                    ComponentHolder binding = new ComponentHolder((ConstraintLayout) view, header, content, title, 18, 0);
                    builder.setView(binding.getLayoutRoot());

                    DeviceListAdapter adapter = new DeviceListAdapter(2);
                    // The RecyclerView is read back from the holder's listener field, cast, and
                    // given a vertical, non-reversed LinearLayoutManager before the adapter is
                    // set.
                    RecyclerView recyclerView = (RecyclerView) binding.listener;
                    binding.getLayoutRoot().getContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    ((RecyclerView) binding.listener).setAdapter(adapter);
                    // The adapter's owner points back to this dialog through SimulInterpCallback
                    // with code 1.
                    adapter.owner = new SimulInterpCallback(1, this);
                    if (devices != null) {
                        adapter.submitList(devices);
                    }

                    Dialog alertDialog = builder.create();
                    // Taps outside do not close it; the transparent background and 0.4 dim match
                    // the other dialogs here.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    alertDialog.getWindow().setDimAmount(0.4f);
                    return alertDialog;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
