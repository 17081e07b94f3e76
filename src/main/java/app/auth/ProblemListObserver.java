/*
 * Appends the problem entries from each CommonProblemData update to the activity's adapter and
 * refreshes the whole list.
 */
package app.auth;

import androidx.lifecycle.Observer;

import app.adapter.ProblemAdapter;
import app.adapter.ProblemListCallback;
import com.dallavio.audio.data.response.CommonProblemData;
import com.dallavio.audio.ui.ProblemListActivity;

import java.util.List;

public final class ProblemListObserver implements ProblemListCallback, Observer {
    public final ProblemListActivity activity;

    public ProblemListObserver(ProblemListActivity problemListActivity) {
        this.activity = problemListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CommonProblemData commonProblemData = (CommonProblemData) obj;
        ProblemListActivity problemListActivity = this.activity;
        // Null data, a null list or an empty list leaves the adapter untouched. Otherwise the
        // entries are appended, not replaced, so a second update with the same entries shows them
        // twice.
        if (commonProblemData != null && commonProblemData.getAllData() != null && !commonProblemData.getAllData().isEmpty()) {
            ProblemAdapter adapter = problemListActivity.problemAdapter;
            List<CommonProblemData.AllDataBean> allData = commonProblemData.getAllData();
            adapter.items.addAll(allData);
            adapter.notifyDataSetChanged();
        }
    }
}
