package base;

import app.binding.BaseBinding;

/**
 * Base of the list tabs: the list is set up first, then the view models, then the listeners.
 */
public abstract class BaseBindingFragment<T extends BaseBinding> extends BaseFragment<T> {

    @Override
    public final void initView() {
        initRecyclerView();
    }

    @Override
    public final void initData() {
        initViewModels();
    }

    public abstract void initRecyclerView();

    public abstract void initViewModels();
}
