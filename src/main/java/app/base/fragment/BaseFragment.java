package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * fragment base
 */
public abstract class BaseFragment<T extends c.y.a_2> extends Fragment {
    public T binding;

    /**
     * 设置点击事件监听
     */
    public void setClickListeners(View.OnClickListener listener, View... views) {
        for (View v : views)
            v.setOnClickListener(listener);
    }

    /* ---- fragment life cycle ---- */

    @Override
    public void F() {
        // Sets the superclass flag required by this lifecycle callback before any other work.
        C = true;
        // 仅在已登记时才移除
        i.a.a.c_2 bus = i.a.a.c_2.a();
        boolean registered;
        synchronized (bus) {
            registered = bus.b.containsKey(this);
        }
        if (registered) i.a.a.c_2.a().c(this);
        binding = null;
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createBinding runs on each view creation, and initView runs only after the view exists.
        binding = createBinding(inflater, container);
        return binding.a();
    }

    @Override
    public void O(View view, Bundle savedInstanceState) {
        initView();
    }

    /* ---- handling template ---- */

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

}
