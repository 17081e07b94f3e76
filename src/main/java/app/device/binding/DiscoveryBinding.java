/*
 * Stores the sixteen views of the discovery tab in final fields and returns the ScrollView root
 * from getRoot. The values are kept as passed, with no lookup or null checks.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;

import app.binding.BaseBinding;

/**
 * Views of the discovery tab (fragment_discovery).
 */
public final class DiscoveryBinding implements BaseBinding {
    public final ScrollView rootView;
    public final CardView cvVideo;
    public final ImageView ivVideo;
    public final LinearLayout llProblem;
    public final LinearLayout llProblemMore;
    public final LinearLayout llProblemTop;
    public final LinearLayout llVideoMore;
    public final RelativeLayout rlProblem1;
    public final RelativeLayout rlProblem2;
    /**
     * The spec list is a RecyclerView, so its adapter and layout manager are set by the screen
     * code, not here.
     */
    public final RecyclerView rvSpecification;
    /**
     * The questions and answers come in two numbered pairs: tvProblem1 with tvAnswer1 inside
     * rlProblem1, and the same for 2.
     */
    public final TextView tvAnswer1;
    public final TextView tvAnswer2;
    public final TextView tvProblem1;
    public final TextView tvProblem2;
    /**
     * A plain View with no subtype, so only generic View calls apply to it.
     */
    public final View viewLine;
    /**
     * A banner view from the com.youth.banner library, held as passed; its adapter and start are
     * left to the screen code.
     */
    public final Banner banner;

    /**
     * Sixteen positional arguments; the RelativeLayout, LinearLayout and TextView runs each share
     * a type, so a swapped argument compiles and binds the wrong view.
     */
    public DiscoveryBinding(ScrollView view, CardView cvVideo, ImageView ivVideo, LinearLayout llProblem, LinearLayout llProblemMore, LinearLayout llProblemTop, LinearLayout llVideoMore, RelativeLayout rlProblem1, RelativeLayout rlProblem2, RecyclerView rvSpecification, TextView tvAnswer1, TextView tvAnswer2, TextView tvProblem1, TextView tvProblem2, View viewLine, Banner banner) {
        this.rootView = view;
        this.cvVideo = cvVideo;
        this.ivVideo = ivVideo;
        this.llProblem = llProblem;
        this.llProblemMore = llProblemMore;
        this.llProblemTop = llProblemTop;
        this.llVideoMore = llVideoMore;
        this.rlProblem1 = rlProblem1;
        this.rlProblem2 = rlProblem2;
        this.rvSpecification = rvSpecification;
        this.tvAnswer1 = tvAnswer1;
        this.tvAnswer2 = tvAnswer2;
        this.tvProblem1 = tvProblem1;
        this.tvProblem2 = tvProblem2;
        this.viewLine = viewLine;
        this.banner = banner;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
