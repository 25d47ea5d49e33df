/*
 * Shows a home-page module title row together with a total figure. bindData stores the list bean,
 * takes its module info and the total text, then lays out the title row and refreshes the total.
 * updateTitle shows or hides the row from the module's title flag and sets its size and vertical
 * margins. animateTotal writes the raw text first and, if it parses as a float, replaces it with
 * the formatted amount and animates the second total view to that number. Both steps read the
 * fields that bindData sets, so bindData must run before either of them.
 */
package com.lanrozo.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.lanrozo.shoppingguide.util.NumAnimUtil;
import com.lanrozo.shoppingguide.util.common.DensityUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.format.NumberUtil;

import com.lanrozo.shoppingguide.page.index.category.util.TextEmptyChecker;

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;

    private Context context;
    private Activity activity;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;

    /**
     * Text shown until bindData replaces it; bindData copies its argument in unchanged, so
     * whatever the caller passes is what animateTotal parses.
     */
    private String totalText = "2048";

    public HomeModuleRecommendTitleNewVH(View itemView, Activity mActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = mActivity.getApplicationContext();
        this.activity = mActivity;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * The raw text is set before parsing so that a value which is not a number, such as "abc",
     * stays on screen: parseFloat throws, the catch swallows it, and neither the formatted text
     * nor the animation runs.
     */
    private void animateTotal() {
        LogUtil.d("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        try {
            float tmpFloat = Float.parseFloat(totalText);
            tv_modules_home_recommend_title_total_hold.setText(NumberUtil.formatMoney((float) tmpFloat));
            NumAnimUtil.animateNumber(tv_modules_home_recommend_title_total, tmpFloat, 350L);
        } catch (Throwable e) {
            // 非数字时保留原始文本
        }
    }

    private void updateTitle() {
        // Without module info the row keeps whatever visibility, text and margins its last bind
        // gave it.
        if (moduleInfo == null) {
            return;
        }
        // Only a title flag of exactly 1 shows the row; any other value, 0 included, hides it with
        // GONE so it takes no space.
        if (moduleInfo.getTitle_visible() == 1) {
            linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
            String strTitle = moduleInfo.getTitle();
            // An empty title leaves the text from the previous bind in place rather than clearing
            // it.
            if (!TextEmptyChecker.isEmpty(strTitle)) {
                tv_home_modules_recommend_title.setText(strTitle);
            }
            // The cast assumes the row's parent is a LinearLayout. The row is fixed at 50dp high
            // and full width, and only the top and bottom margins come from the module, converted
            // from dp, while left and right stay 0.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(50f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int layoutTopMargin = DensityUtil.dpToPx(moduleInfo.getMargin_top());
            int layoutBottomMargin = DensityUtil.dpToPx(moduleInfo.getMargin_bottom());
            moduleInfo.getMargin_left();
            moduleInfo.getMargin_right();
            layoutParams.setMargins(0, layoutTopMargin, 0, layoutBottomMargin);
            linear_home_modules_recommend_title_base.setLayoutParams(layoutParams);
        } else {
            linear_home_modules_recommend_title_base.setVisibility(View.GONE);
        }
    }


    private void refreshTotal() {
        animateTotal();
    }

    public void bindData(HomePageModulesListBean listBean, String totalText) {
        this.listBean = listBean;
        // getModule_info is called with no null check, so listBean must not be null.
        this.moduleInfo = this.listBean.getModule_info();
        this.totalText = totalText;
        updateTitle();
        refreshTotal();
    }


}
