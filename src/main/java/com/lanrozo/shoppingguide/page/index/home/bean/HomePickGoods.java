/*
 * Pairs a list of NormGoodsBean entries with a long saving value. The list stays null until set,
 * while saving starts at 0.
 */
package com.lanrozo.shoppingguide.page.index.home.bean;

import com.lanrozo.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
