package com.lanrozo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the main tabs. The base builds and binds the view. A tab becomes visible only once its
 * view is set up and it has been resumed, while its user-visible hint is set and it is not hidden;
 * it is shown while it is visible and resumed. The subclasses know each flag and hook under their
 * own name, so every name of one event is set or called at the same point.
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;

    // The last attached host; static because static helpers of the tabs use it.
    protected static Activity activity;
    protected Activity mHostActivity;

    // Visible: set up, resumed once, user-visible hint set and not hidden.
    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean isPageVisible;
    protected boolean isUserVisible;

    // Set by the subclass, or by the base once the view is set up; reset when the view is destroyed.
    protected boolean isPrepared;
    protected boolean isViewInited;
    protected boolean isViewCreated;
    protected boolean isReady;

    // Shown: true from the show hooks until after the hide hooks.
    protected boolean hasShown;
    protected boolean isPageStarted;
    protected boolean isPageStatStarted;

    private boolean viewReady;
    private boolean armed;
    private boolean resumed;
    private boolean visible;
    private boolean shown;

    @Override
    public void a(Context context) {
        super.a(context);
        // The static field keeps this host after detach; only mHostActivity is cleared there.
        activity = mHostActivity = getActivity();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createPresenter();
        View view = onCreateView(inflater, container, savedInstanceState);
        initController();
        setupViews();
        initView();
        initViews();
        setupView();
        initListener();
        // Set only after every set-up hook, so those hooks still see the view as not ready.
        isViewCreated = isReady = viewReady = true;
        onPreload();
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared so a value from an earlier view is never bound; one inflate hook must set it
        // again.
        rootView = null;
        findViews(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        initLayout(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        createLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void G_() {
        super.G_();
        resumed = true;
        // Only a G_ after the view is set up arms the tab, so a hint set before then loads nothing
        // until this point.
        armed = viewReady;
        onStartFragment();
        onResumeFragment();
        updateVisible();
    }

    @Override
    public void s() {
        super.s();
        // Only hides; armed stays set, so the next G_ can show the tab again without a new view.
        resumed = false;
        updateShown();
    }

    @Override
    public void f() {
        super.f();
        // Disarmed first so the hide hooks run while views are still bound, before the teardown
        // hooks and unbinding.
        viewReady = armed = false;
        updateVisible();
        stopLoading();
        onDestroyView();
        unbindViews();
        onViewReleased();
        // Reset last, so the teardown hooks still see the view as set up.
        isPrepared = isViewInited = isViewCreated = isReady = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHostActivity = null;
    }

    @Override
    public void setUserVisibleHint(boolean hint) {
        super.setUserVisibleHint(hint);
        // Can run before the view exists; armed is false then, so nothing loads.
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        boolean now = armed && getUserVisibleHint() && !isHidden();
        // Load hooks fire only on a change to visible, after the flags are set, so they see it
        // true.
        if (now && !visible) {
            visible = isVisible = isVisibleToUser = isPageVisible = isUserVisible = true;
            lazyLoad();
            loadDataIfNeeded();
            loadData();
            checkReady();
        }
        visible = now;
        updateShown();
        // Cleared after updateShown, so the hide hooks still see the tab as visible.
        if (!now) {
            isVisible = isVisibleToUser = isPageVisible = isUserVisible = false;
        }
    }

    private void updateShown() {
        boolean now = visible && resumed;
        // Hooks fire only when the shown state changes, once per show or hide.
        if (now == shown) {
            return;
        }
        shown = now;
        if (now) {
            hasShown = isPageStarted = isPageStatStarted = true;
            onFragmentShow();
            onResume();
            onPageResume();
            onVisible();
        } else {
            onInvisible();
            onPageSuspend();
            onPause();
            onFragmentHide();
            hasShown = isPageStarted = isPageStatStarted = false;
        }
    }

    // Inflate hooks: one of them fills rootView.
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // Presenter hooks, before the views are built.
    public void initPresenter() {
    }

    public void createPresenter() {
    }

    // Set-up hooks, after binding; initController runs before setupViews.
    public void initController() {
    }

    protected void setupViews() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupView() {
    }

    protected void initListener() {
    }

    protected void onPreload() {
    }

    // Load hooks, called each time the tab becomes visible.
    protected void lazyLoad() {
    }

    protected void loadDataIfNeeded() {
    }

    protected void loadData() {
    }

    protected void checkReady() {
    }

    // Show hooks.
    protected void onFragmentShow() {
    }

    protected void onResume() {
    }

    protected void onPageResume() {
    }

    protected void onVisible() {
    }

    // Hide hooks.
    protected void onInvisible() {
    }

    protected void onPageSuspend() {
    }

    protected void onPause() {
    }

    protected void onFragmentHide() {
    }

    // Raw resume, from G_().
    public void onStartFragment() {
    }

    public void onResumeFragment() {
    }

    // Teardown hooks, from f().
    public void stopLoading() {
    }

    public void onDestroyView() {
    }

    public void unbindViews() {
    }

    public void onViewReleased() {
    }

    public void onRefreshComplete() {
    }

    public Activity getHostActivity() {
        return mHostActivity;
    }

}
