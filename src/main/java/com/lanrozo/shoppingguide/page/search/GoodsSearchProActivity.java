/*
 * Hosts the search screen as a two-page pager, with the in-site search page first and the
 * all-network page second, and a custom tab strip bound to it.
 */
package com.lanrozo.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lanrozo.shoppingguide.util.system.ClipboardUtil;

/**
 * 搜索界面：站内搜索和全网搜索两页。首页传入的关键词（intent_search_data_from）由站内搜索页显示
 */
public class GoodsSearchProActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_pro);
        ClipboardUtil.init(this);
        // Tab titles come from string resources. Their order decides which page is which, because
        // getItem maps index 0 to the in-site page and any other index to the all-network page.
        final String[] titles = {getString(R.string.search_tab_dtk), getString(R.string.search_tab_all)};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is created with its own tab title as its argument.
                return position == 0 ? DtkSearchFragment.newInstance(titles[0]) : AllSearchFragment.newInstance(titles[1]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles array also supplies the page titles the tab strip is bound to.
                return titles[position];
            }
        });
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager);
    }
}
