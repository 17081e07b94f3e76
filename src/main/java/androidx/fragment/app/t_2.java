package androidx.fragment.app;

import android.content.Context;

/**
 * Fragment under its shrunk name: j is getActivity, l getContext, R requireContext, r getString.
 */
public class t_2 extends Fragment {

    public t_2() {
        super();
    }

    public t_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final FragmentActivity j() {
        return getActivity();
    }

    public final Context l() {
        return getContext();
    }

    public final Context R() {
        return requireContext();
    }

    public final String r(int resId) {
        return getString(resId);
    }
}
