/*
 * Observer that passes each list the LiveData emits to the activity's adapter through submitList.
 */
package app.listeners;

import com.selviro.ai.ui.SimulInterpListActivity;

import java.util.List;

import androidx.lifecycle.Observer;

public final class SimulInterpListObserver
implements Observer {

    public final SimulInterpListActivity activity;

    public SimulInterpListObserver(SimulInterpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        final List items = (List) o;
        activity.adapter.submitList(items);
    }
}
