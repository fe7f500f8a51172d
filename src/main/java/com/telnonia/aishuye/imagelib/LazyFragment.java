/*
 * Delays a fragment's one-time data load until its view exists and it has been reported visible.
 * Visibility arrives either through onHiddenChanged for show/hide transactions or through
 * setUserVisibleHint for pagers, and both routes end in tryLoadData. Subclasses supply the view in
 * createView and the load in lazyLoad.
 */
package com.telnonia.aishuye.imagelib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {

    private boolean firstLoad = true;

    private boolean viewCreated;

    /**
     * Starts false, so onCreateView alone triggers nothing until a visibility callback reports the
     * fragment visible.
     */
    private boolean visibleToUser;

    protected void tryLoadData() {
        if (viewCreated && visibleToUser && firstLoad) {
            // Cleared before lazyLoad runs, so a visibility change during the load cannot start it
            // a second time.
            firstLoad = false;
            lazyLoad();
        }
    }

    protected void onInvisible() {
        visibleToUser = false;
    }

    protected void onVisible() {
        visibleToUser = true;
        tryLoadData();
    }

    protected abstract void lazyLoad();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset on every view creation, so a recreated view loads its data again.
        firstLoad = true;
        View view = createView(inflater, container, savedInstanceState);
        viewCreated = true;
        tryLoadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a visibility change that arrives after the view is gone from calling lazyLoad.
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
