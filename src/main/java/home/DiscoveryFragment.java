/*
 * Builds the discovery screen from four remote lists. initView creates the list adapter. initData
 * gets the activity-scoped view model and attaches a DiscoveryObserver to each of its four live
 * data fields. initListeners wires the two "more" links and the adapter's payload, so initView has
 * to run before initListeners. Every onResume issues the four network requests again, each with a
 * callback that holds the shared view model. inflateBinding resolves every required child view up
 * front and fails at once if any is absent.
 */
package home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;
import com.youth.banner.Banner;

import app.adapter.AiListAdapter;
import app.device.binding.DiscoveryBinding;
import app.network.ApiClient;
import androidx.lifecycle.ViewModelProvider;
import viewmodel.DiscoveryCallback;
import viewmodel.DiscoveryViewModel;
import viewmodel.VideoListCallback;

import base.BaseFragment;

public class DiscoveryFragment extends BaseFragment<DiscoveryBinding> {

    /**
     * Created in initView and fed by the default branch of DiscoveryObserver, which submits
     * product lists to it; it is null until initView runs.
     */
    public AiListAdapter adapter;
    /**
     * Assigned in initData; onResume passes it to every request callback, so initData must have
     * run before the first resume.
     */
    public DiscoveryViewModel viewModel;
    /**
     * Set to 0 in the static initializer below.
     */
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each call enqueues a request and returns without waiting, so all four go out on every
        // resume, including each return to this screen; the integer given to DiscoveryCallback
        // differs per request while the view model is shared.
        ApiClient.getApiService().getBannerList().enqueue(new DiscoveryCallback(viewModel, 0));
        ApiClient.getApiService().getProblemList().enqueue(new DiscoveryCallback(viewModel, 1));
        ApiClient.getApiService().getVideoList().enqueue(new VideoListCallback(viewModel));
        ApiClient.getApiService().getDeviceList().enqueue(new DiscoveryCallback(viewModel, 2));
    }

    @Override
    public final void initListeners() {
        ((DiscoveryBinding) this.binding).llVideoMore.setOnClickListener(new NavClickListener(this, 0));
        ((DiscoveryBinding) this.binding).llProblemMore.setOnClickListener(new NavClickListener(this, 1));
        // Kind 4 has no case of its own in DiscoveryObserver and lands in the default branch with
        // kind 3, so a value handed to this observer is submitted to this same adapter; adapter
        // must already exist, which initView ensures.
        adapter.payload = new DiscoveryObserver(this, 4);
    }

    @Override
    public final void initData() {
        // The provider is keyed to the hosting activity, so this fragment gets the same view model
        // instance as other fragments of that activity and keeps it when the fragment itself is
        // recreated; its live data fields may therefore already be set.
        viewModel = (DiscoveryViewModel) new ViewModelProvider(requireActivity()).get(DiscoveryViewModel.class);

        // Each live data is created on first use
        if (viewModel.bannerList == null) {
            viewModel.bannerList = new MutableLiveData();
        }
        // With the fragment as lifecycle owner, a live data that already holds a value delivers it
        // once the fragment is active, so sections can redraw from held data before the onResume
        // requests answer; kinds 0 to 3 here select the matching cases in DiscoveryObserver.
        viewModel.bannerList.observe(this, new DiscoveryObserver(this, 0));
        if (viewModel.problemList == null) {
            viewModel.problemList = new MutableLiveData();
        }
        viewModel.problemList.observe(this, new DiscoveryObserver(this, 1));
        if (viewModel.videoList == null) {
            viewModel.videoList = new MutableLiveData();
        }
        viewModel.videoList.observe(this, new DiscoveryObserver(this, 2));
        if (viewModel.productList == null) {
            viewModel.productList = new MutableLiveData();
        }
        viewModel.productList.observe(this, new DiscoveryObserver(this, 3));
    }

    @Override
    public final void initView() {
        // rvSpecification gets this adapter and is told its size may change with its content.
        adapter = new AiListAdapter(0);
        ((DiscoveryBinding) this.binding).rvSpecification.setAdapter(adapter);
        ((DiscoveryBinding) this.binding).rvSpecification.setHasFixedSize(false);
    }

    @Override
    public final app.binding.BaseBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view comes back detached and the caller attaches it.
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        // i always holds the id currently being looked up; when a result is null the nested ifs
        // fall through with i still naming that id, which the exception below reports, and every
        // child must be non-null before the binding is built.
        int i = R.id.cv_video;
        CardView cvVideo = (CardView) com.bumptech.glide.c_2.t(view, R.id.cv_video);
        if (cvVideo != null) {
            i = R.id.iv_video;
            ImageView ivVideo = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_video);
            if (ivVideo != null) {
                i = R.id.ll_problem;
                LinearLayout llProblem = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_problem);
                if (llProblem != null) {
                    i = R.id.ll_problem_more;
                    LinearLayout llProblemMore = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_problem_more);
                    if (llProblemMore != null) {
                        i = R.id.ll_problem_top;
                        LinearLayout llProblemTop = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_problem_top);
                        if (llProblemTop != null) {
                            i = R.id.ll_video_more;
                            LinearLayout llVideoMore = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_video_more);
                            if (llVideoMore != null) {
                                i = R.id.rl_problem1;
                                RelativeLayout rlProblem1 = (RelativeLayout) com.bumptech.glide.c_2.t(view,
                                        R.id.rl_problem1);
                                if (rlProblem1 != null) {
                                    i = R.id.rl_problem2;
                                    RelativeLayout rlProblem2 = (RelativeLayout) com.bumptech.glide.c_2.t(view,
                                            R.id.rl_problem2);
                                    if (rlProblem2 != null) {
                                        i = R.id.rv_specification;
                                        RecyclerView rvSpecification = (RecyclerView) com.bumptech.glide.c_2.t(view,
                                                R.id.rv_specification);
                                        if (rvSpecification != null) {
                                            i = R.id.tv_answer1;
                                            TextView tvAnswer1 = (TextView) com.bumptech.glide.c_2.t(view,
                                                    R.id.tv_answer1);
                                            if (tvAnswer1 != null) {
                                                i = R.id.tv_answer2;
                                                TextView tvAnswer2 = (TextView) com.bumptech.glide.c_2.t(view,
                                                        R.id.tv_answer2);
                                                if (tvAnswer2 != null) {
                                                    i = R.id.tv_problem1;
                                                    TextView tvProblem1 = (TextView) com.bumptech.glide.c_2.t(view,
                                                            R.id.tv_problem1);
                                                    if (tvProblem1 != null) {
                                                        i = R.id.tv_problem2;
                                                        TextView tvProblem2 = (TextView) com.bumptech.glide.c_2.t(view,
                                                                R.id.tv_problem2);
                                                        if (tvProblem2 != null) {
                                                            i = R.id.view_line;
                                                            View viewLine = com.bumptech.glide.c_2.t(view,
                                                                    R.id.view_line);
                                                            if (viewLine != null) {
                                                                i = R.id.vp_banner_image;
                                                                Banner banner = (Banner) com.bumptech.glide.c_2.t(view,
                                                                        R.id.vp_banner_image);
                                                                if (banner != null) {
                                                                    // The root view is cast to ScrollView, so the
                                                                    // layout's root element must be one or the cast
                                                                    // throws ClassCastException.
                                                                    return new DiscoveryBinding((ScrollView) view,
                                                                            cvVideo, ivVideo, llProblem, llProblemMore,
                                                                            llProblemTop, llVideoMore, rlProblem1,
                                                                            rlProblem2, rvSpecification, tvAnswer1,
                                                                            tvAnswer2, tvProblem1, tvProblem2,
                                                                            viewLine, banner);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so a null result for
        // vp_banner_image yields a message ending in id/vp_banner_image.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
