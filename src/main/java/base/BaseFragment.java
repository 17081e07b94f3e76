package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.BaseBinding;

/**
 * Base of the home tabs: the binding is built in onCreateView, then initView, initData and
 * initListeners run once the view exists.
 */
public abstract class BaseFragment<T extends BaseBinding> extends Fragment {
    public T binding;
    public final String tag = this.getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (T) inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are set up before the data is observed, so an observer that fires at once
        // finds its adapter; listeners come last.
        initView();
        initData();
        initListeners();
    }

    public abstract BaseBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    public abstract void initListeners();
}
