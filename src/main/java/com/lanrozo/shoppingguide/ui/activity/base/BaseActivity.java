package com.lanrozo.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base activity: sets the layout, binds it and creates the presenter in onCreate. The views,
 * listeners and data are set up in onPostCreate, so that whatever the subclass sets after
 * super.onCreate is already in place.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from creation; a later setIntent does not update this field.
        intent = getIntent();
        setContentView(getLayoutId());
        // Runs after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initPresenter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews(savedInstanceState);
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    public void initPresenter() {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }
}
