/*
 * Shows the editor page. initLayout inflates the layout and finds the web view, ButterKnife fills
 * the annotated widget fields through the generated binder, and initView sets the title, hooks up
 * pull-to-refresh and has the presenter set up and load the content. The fragment implements
 * EditorSayView and hands itself to EditorSayPresenterCompl, which reaches the widgets through the
 * getters. Page resume and suspend report the page's start and end to two stats services, and
 * resume or pause the web view.
 */
package com.lanrozo.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.editor.presenter.EditorSayPresenter;
import com.lanrozo.shoppingguide.page.index.editor.presenter.EditorSayPresenterCompl;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatPageTracker;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页视图——小编说
 */

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener , OnRefreshListener, EditorSayView {

    /**
     * These fields are filled by IndexEditorSayFragment$$ViewBinder and set back to null by
     * unbindViews, so the getters that return them give null after unbinding.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Each instance has its own, set through createPresenter.
     */
    private EditorSayPresenter presenter;
    /**
     * This instance's web view, found in initLayout.
     */
    AdvancedWebView webView;

    /**
     * Stores param1 in the fragment arguments under the key "tag" before returning the new
     * fragment.
     */
    public static IndexEditorSayFragment newInstance(String param1){
        Bundle args = new Bundle();
        args.putString("tag", param1);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    @Override
    public void onViewReleased() {
        super.onViewReleased();
    }

    @Override
    public void createPresenter() {
        presenter = new EditorSayPresenterCompl(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isPageVisible || isViewInited) return ;
    }

    @Override
    protected void onPageResume() {
        // StatPageTracker gets the simple class name joined to the page label, for example
        // "IndexEditorSayFragment_" followed by the label. The web view is resumed only once
        // initLayout has found it.
        super.onPageResume();
        StatService.onPageStart(getActivity().getApplicationContext(),"小编说");
        StatPageTracker.onPageStart(getClass().getSimpleName() + "_" + "小编说");
        if (webView!=null){
            webView.onResume();
        }
    }

    @Override
    protected void onPageSuspend() {
        super.onPageSuspend();
        // The web view pauses first, so a failing stats call below cannot keep it running.
        if (webView!=null){
            webView.onPause();
        }
        // A failure while reporting the page end is logged rather than rethrown, so suspending the
        // page still completes.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatPageTracker.onPageEnd();
        } catch (Exception e) {
            LogUtil.error("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * presenter.initView must run before loadData, and both assume createPresenter has already set
     * the presenter; otherwise they throw NullPointerException.
     */
    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // A pull-to-refresh gesture then calls onRefresh, which passes the refresh on to the
        // presenter.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        presenter.initView();
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        return mHostActivity;
    }

    /**
     * The web view is looked up here by the id swipe_target because the binder does not bind it;
     * getWebView returns null until this method has run.
     */
    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        isViewInited = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    /**
     * ButterKnife.unbind runs the binder's unbind, which nulls the bound widget fields; webView
     * keeps its reference.
     */
    @Override
    public void unbindViews() {
        super.unbindViews();
        ButterKnife.unbind(this);
    }

    /**
     * The fragment keeps no refresh state of its own; the presenter decides what reloading means.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

}
