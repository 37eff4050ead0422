/*
 * Base for fragments that use a view binding: onCreateView builds the binding through
 * createBinding and returns its root, and onViewCreated then calls initView. onDestroyView
 * unregisters the fragment from the default EventBus if it is registered, then clears the binding.
 * The binding is therefore non-null only between view creation and view destruction.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import androidx.viewbinding.ViewBinding;

/**
 * fragment base
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;

    /**
     * 设置点击事件监听
     */
    public void setClickListeners(View.OnClickListener listener, View... views) {
        // An empty views array changes nothing, and a null entry throws.
        for (View v : views)
            v.setOnClickListener(listener);
    }

    /* ---- fragment life cycle ---- */

    @Override
    public void onDestroyView() {
        // Runs the superclass callback, which it requires, before any other work.
        super.onDestroyView();
        // 仅在已登记时才移除
        EventBus bus = EventBus.getDefault();
        boolean registered;
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        if (registered) EventBus.getDefault().unregister(this);
        // Clearing the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
    }

    /* ---- handling template ---- */

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

}
