package app.ai.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selviro.ai.data.DeviceListItem;

/**
 * Data binding of one row of the AI device list (ai_item_device): the row and its action button.
 * Subclasses render deviceItem.
 */
public abstract class AiHistoryBinding extends ViewDataBinding {
    /** The layout binds no data variable, so its binding id is 0. */
    public static final int BINDING_ID = 0;
    public final LinearLayout root;
    public final TextView actionView;
    public DeviceListItem deviceItem;

    protected AiHistoryBinding(final View view, final TextView actionView) {
        super(view);
        this.root = (LinearLayout) view;
        this.actionView = actionView;
    }
}
