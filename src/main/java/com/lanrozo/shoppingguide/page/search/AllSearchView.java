/*
 * Gives AllSearchPresenter the host activity and the widgets it needs to read the typed keyword
 * and attach the search triggers.
 */
package com.lanrozo.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrozo.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索界面
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();
}
