/*
 * Lists the views that the favourites tab hands to CollectPresenterImpl, which reads every widget
 * through these getters. The presenter fetches them each time instead of keeping them, except for
 * the host activity, which it stores in init.
 */
package com.lanrozo.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites tab as its presenter sees it: the host and the views it drives.
 */
public interface CollectView {

    /**
     * Read once in init; used for requests, the login check and starting activities.
     */
    Activity getHostActivity();

    /**
     * The parent of this layout must also hold the float-button views that the presenter looks up
     * by id.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * The presenter treats null here as the screen being gone and drops answers that arrive
     * afterwards.
     */
    RecyclerView getRecyclerGoodsList();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    /**
     * This layout must contain the R.id.btn_to_login button, whose click opens the login screen.
     */
    LinearLayout getLinearNotLogin();

    /**
     * The "all" and "invalid" rows of the bottom bar are shown only in edit mode.
     */
    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    /**
     * Set to the list size on each successful load.
     */
    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    /**
     * Set to the number of goods whose overdue is 1.
     */
    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    /**
     * Tapping this sends the checked ids to the delete route.
     */
    LinearLayout getLinearCollectDelete();
}
