package com.lanrozo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pager pages. The page is visible while its user-visible hint is set and it is not
 * hidden; it is shown while it is visible, has its view and host, and is resumed. The subclasses
 * know each flag and hook under their own name, so every name of one event is set or called at
 * the same point.
 */
public abstract class BaseFragment extends Fragment {

    // The root view, filled by whichever inflate hook the subclass uses.
    protected View rootView;
    protected View mRootView;
    protected View contentView;

    // The host activity, from attach to detach.
    protected Activity activity;
    protected Activity mActivity;

    // Visible: user-visible hint set and not hidden.
    protected boolean visibleToUser = true;
    protected boolean isVisibleToUser = true;
    protected boolean isVisible = true;

    // Set by the subclass once its views are ready; reset when the view is destroyed.
    protected boolean viewsInitialized;
    protected boolean isViewCreated;
    protected boolean isPrepared;

    // Shown: true from the show hooks until after the hide hooks.
    protected boolean isShowing;
    protected boolean isPageStarted;
    // Set on start, where the search pages start their page statistics.
    protected boolean statPageTracked;
    protected boolean isFirstLoad = true;

    private boolean visible = true;
    private boolean viewReady;
    private boolean resumed;
    private boolean shown;

    @Override
    public void a(Context context) {
        super.a(context);
        onAttach(context);
    }

    public void onAttach(Context context) {
        // Null outside attach to detach; updateShown will not show the page without it.
        activity = mActivity = getActivity();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createPresenter();
        View view = onCreateView(inflater, container, savedInstanceState);
        // The subclasses bind in onCreateView, so the views are bound here.
        initViews();
        initView();
        viewReady = true;
        onViewStateRestored(savedInstanceState);
        // Shows the page if it is already visible and resumed with a host.
        updateShown();
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three are cleared so only what a hook sets this time is returned; null if no hook
        // sets one.
        rootView = mRootView = contentView = null;
        createContentView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        // Priority: rootView, then mRootView, then contentView.
        return rootView != null ? rootView : mRootView != null ? mRootView : contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        statPageTracked = true;
    }

    @Override
    public void G_() {
        super.G_();
        resumed = true;
        onResume();
        updateShown();
    }

    @Override
    public void s() {
        super.s();
        resumed = false;
        updateShown();
        // A page started on start but never shown still gets its end.
        if (statPageTracked) {
            onInvisible();
            statPageTracked = false;
        }
        onPause();
    }

    @Override
    public void f() {
        super.f();
        // Cleared before the hide hooks run, so they come ahead of onDestroyView.
        viewReady = false;
        updateShown();
        onDestroyView();
        // Reset after onDestroyView, so that hook still sees the views as ready.
        viewsInitialized = isViewCreated = isPrepared = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = mActivity = null;
    }

    @Override
    public void setUserVisibleHint(boolean hint) {
        super.setUserVisibleHint(hint);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        boolean now = getUserVisibleHint() && !isHidden();
        // Load hooks run only on a change to visible; visible starts true, so a page never hidden
        // gets no call here.
        if (now && !visible) {
            visible = visibleToUser = isVisibleToUser = isVisible = true;
            lazyLoad();
            loadData();
        }
        visible = now;
        updateShown();
        // Cleared after updateShown, so the hide hooks still see the page as visible.
        if (!now) {
            visibleToUser = isVisibleToUser = isVisible = false;
        }
    }

    private void updateShown() {
        // All four must hold; losing any one hides the page.
        boolean now = visible && viewReady && resumed && mActivity != null;
        // Hooks fire only when the shown state changes.
        if (now == shown) {
            return;
        }
        shown = now;
        if (now) {
            isShowing = isPageStarted = true;
            onFragmentShown();
            // isFirstLoad is cleared only below and never reset, so onFirstShow runs once per
            // instance, even across recreated views.
            if (isFirstLoad) {
                onFirstShow();
            }
            onInitData();
            onVisible();
            trackPageShow();
            isFirstLoad = false;
        } else {
            onFragmentHidden();
            onInvisible();
            // Clearing statPageTracked here keeps s() from ending the page a second time.
            isShowing = isPageStarted = statPageTracked = false;
        }
    }

    // Inflate hooks: one of them fills a root view field.
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // Presenter hooks, before the views are set up.
    public void initPresenter() {
    }

    public void createPresenter() {
    }

    // Set-up hooks, after the views are bound.
    protected void initViews() {
    }

    protected void initView() {
    }

    // Load hooks, called each time the page becomes visible.
    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    // Show hooks.
    public void onFragmentShown() {
    }

    protected void onFirstShow() {
    }

    protected void onInitData() {
    }

    protected void onVisible() {
    }

    protected void trackPageShow() {
    }

    // Hide hooks.
    public void onFragmentHidden() {
    }

    protected void onInvisible() {
    }

    // Raw resume and pause, from G_() and s().
    protected void onResume() {
    }

    protected void onPause() {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public Activity getHostActivity() {
        return getCurrentActivity();
    }

    public Activity getCurrentActivity() {
        return mActivity;
    }

    protected Context getStatContext() {
        return mActivity != null ? mActivity : getContext();
    }
}
