package com.lanrozo.shoppingguide.page.index.editor.presenter;

/**
 * Drives the editor's-picks web page of IndexEditorSayFragment.
 */
public interface EditorSayPresenter {

    void initView();

    /**
     * Hides the reload layout and loads the page afresh.
     */
    void loadData();

    void refresh();
}
