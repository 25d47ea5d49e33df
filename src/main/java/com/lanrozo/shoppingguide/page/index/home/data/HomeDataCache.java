package com.lanrozo.shoppingguide.page.index.home.data;

import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * Minimal placeholder (super-category branch): only the hot words cache the super-category tab reads.
 * The home tab's full class replaces it.
 */
public class HomeDataCache {

    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
