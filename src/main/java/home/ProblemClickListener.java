/*
 * Opens the web page of one common problem entry when its row on the discovery screen is tapped,
 * titled with the common problem string.
 */
package home;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dallavio.audio.R;
import com.dallavio.audio.data.response.CommonProblemData;

import app.util.StringUtils;

public final class ProblemClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonProblemData.AllDataBean bean;
    public final DiscoveryFragment fragment;

    public ProblemClickListener(DiscoveryFragment fragment, CommonProblemData.AllDataBean allDataBean, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.bean = allDataBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        CommonProblemData.AllDataBean bean = this.bean;
        Fragment fragment = this.fragment;
        switch (kind) {
            // Both branches make the same call, so kinds 0 and 1 differ only in which entry they
            // carry; the address comes from that entry's getQuestionPage.
            case 0:
                StringUtils.openWebPage(fragment.getActivity(), fragment.getString(R.string.common_problem), bean.getQuestionPage());
                return;
            default:
                StringUtils.openWebPage(fragment.getActivity(), fragment.getString(R.string.common_problem), bean.getQuestionPage());
                return;
        }
    }
}
