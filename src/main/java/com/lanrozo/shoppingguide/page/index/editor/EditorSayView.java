/*
 * Gives a presenter access to the editor page's widgets and its host activity without depending on
 * the fragment class; IndexEditorSayFragment implements it and passes itself to
 * EditorSayPresenterCompl in createPresenter.
 */
package com.lanrozo.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface EditorSayView {
        SwipeToLoadLayout getSwipeToLoadLayout();
        AdvancedWebView getWebView();
        ProgressBar getProgressBar();
        Button getReloadButton();
        LinearLayout getErrorReloadLayout();
        Activity getHostActivity();
}
