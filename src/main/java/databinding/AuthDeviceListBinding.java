/*
 * Holds the back button, the RecyclerView and the no-record text of the device list screen.
 * getRoot returns their containing layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_auth_device_list: the root and the views with ids iv_back,
 * rv_content, tv_no_record.
 */
public final class AuthDeviceListBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView backView;
    public final RecyclerView listView;
    /**
     * A separate TextView from listView. Which of the two is visible is not decided here.
     */
    public final TextView noRecordText;

    /**
     * Stores the views unchanged. Field names differ from the ids but follow the same order.
     */
    public AuthDeviceListBinding(final ConstraintLayout root, final ImageView backView,
            final RecyclerView listView, final TextView noRecordText) {
        this.root = root;
        this.backView = backView;
        this.listView = listView;
        this.noRecordText = noRecordText;
    }

    /**
     * Returns the root passed in.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
