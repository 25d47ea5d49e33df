/*
 * Renders the super-brand home module: a background taken from an image URL or a colour, a rounded
 * store logo, a styled title and subtitle, and a horizontal row of goods. bindData stores the list
 * bean's module info and module data. It then calls updateSuperBrand, which sets the margins and
 * background from the info. When the data list is not empty, updateSuperBrand styles the title and
 * subtitle from its first entry and passes that entry's goods list to setGoodsList. The goods
 * adapter and the spacing decoration persist on the holder across binds, so several steps reset
 * what an earlier bind left, such as a pending background image or an old goods list.
 */
package com.lanrozo.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.lanrozo.shoppingguide.util.common.DensityUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.intent.GoodsIntentUtil;
import com.lanrozo.shoppingguide.util.picload.PicLoadUtil;
import com.lanrozo.shoppingguide.util.picload.glide.GlideCorner;
import com.lanrozo.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;


    private Context context;
    private Activity activity;

    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Data entries of the module; only the first entry is read, for the title, subtitle and goods.
     */
    private List<HomePageModulesDataBean> moduleData;
    /**
     * Created from the first non-empty goods list and reused afterwards; its click listener reads
     * items from this same adapter, so new data passed through setData keeps clicks in step with
     * what is shown.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;
    private SpaceItemDecoration spaceDecoration;
    /**
     * Replaced by a new horizontal manager on every non-empty goods list.
     */
    private LinearLayoutManager goodsLayoutManager;


    /**
     * The application context is kept for resources and image loads, while the activity itself
     * serves the layout manager, the adapter and the start of the detail page.
     */
    public HomeModuleSuperBrandVH(View itemView, Activity mActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = mActivity.getApplicationContext();
        this.activity = mActivity;
        // Kept for the holder's whole life so setGoodsList can take this exact instance off before
        // adding it again.
        spaceDecoration = new SpaceItemDecoration(context, 10021, 5);
    }

    /**
     * Sets the title text at once but defers the text gradient to the first layout pass, because
     * LinearGradient needs the view's measured width: a 200px-wide view gets a gradient from x=0
     * to x=200, while a width read before layout would be 0.
     */
    private void applyTitleStyle(HomePageModulesDataBean contentBean, TextView tv) {
        final HomePageModulesDataBean.TitleBean titleBean = contentBean.getTitle();
        if (titleBean != null) {
            String targetValue = titleBean.getText();
            tv.setText(targetValue);
            //色彩渐变
            tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the gradient is built once
                    // per bind and not on every later layout.
                    tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int tvWidth = tv.getWidth();
                    int tvHeight = tv.getHeight();
                    LogUtil.d("HomeModuleCabinet4VH---tvTitle-width-->" + tvWidth);
                    String startColor = titleBean.getColor_start();
                    // Colours go through Color.parseColor, which throws on a malformed string such
                    // as "red1"; the catch logs the error and leaves the text styled as it was.
                    if (!TextUtils.isEmpty(startColor)) {
                        try {
                            int tmpStartColor = Color.parseColor(startColor);
                            String endColor = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(endColor)) {
                                int tmpEndColor = Color.parseColor(endColor);
                                LinearGradient mLinearGradient = new LinearGradient(0, 0, tvWidth, 0, tmpStartColor, tmpEndColor, Shader.TileMode.REPEAT);//绘制线性梯度
                                tv.getPaint().setShader(mLinearGradient);
                                tv.setText(targetValue);
                            } else {
                                // With only a start color, the text gets that plain color and no
                                // gradient, not even one left from an earlier bind.
                                tv.getPaint().setShader(null);
                                tv.setTextColor(tmpStartColor);
                            }
                        } catch (Throwable e1) {
                            LogUtil.e("HomeModuleCabinet4VH---Exception--->" + e1.getMessage());
                        }
                    }
                }
            });
            // Background styling runs right away since it needs no width: two colours give a
            // left-to-right GradientDrawable, one colour gives a flat fill, and an empty start
            // colour leaves the background untouched.
            String startBgColor = titleBean.getBg_start();
            if (!TextUtils.isEmpty(startBgColor)) {
                try {
                    int tmpStartBgColor = Color.parseColor(startBgColor);
                    String endBgColor = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(endBgColor)) {
                        int tmpEndBgColor = Color.parseColor(endBgColor);
                        tv.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{tmpStartBgColor, tmpEndBgColor}));
                    } else {
                        tv.setBackgroundColor(tmpStartBgColor);
                    }
                } catch (Throwable e1) {
                    LogUtil.e("HomeModuleCabinet4VH---Exception--->" + e1.getMessage());
                }
            }
        }
    }

    /**
     * A null or empty list empties the row, so no goods of an earlier bind stay on screen.
     */
    private void setGoodsList(List<HomePageModulesDataBean.NormGoodsBean> goodsBeanList) {
        // The reset only reaches an adapter that already exists; with none yet, an empty list
        // creates nothing and the RecyclerView stays without an adapter.
        if ((goodsBeanList == null || goodsBeanList.isEmpty()) && goodsAdapter != null) {
            goodsAdapter.setData(new ArrayList<HomePageModulesDataBean.NormGoodsBean>());
        }
        if (goodsBeanList != null) {
            if (goodsBeanList.size() > 0) {
                goodsLayoutManager = new LinearLayoutManager(activity);
                goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_super_bran_goods.setLayoutManager(goodsLayoutManager);
                // Remove-then-add leaves exactly one copy of the spacing however many times the
                // holder is rebound.
                recycler_super_bran_goods.removeItemDecoration(spaceDecoration);
                recycler_super_bran_goods.addItemDecoration(spaceDecoration);
                if (goodsAdapter != null) {
                    LogUtil.d("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                    goodsAdapter.setData(goodsBeanList);
                } else {
                    LogUtil.d("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                    // The adapter is created once with the first list and attached to the
                    // RecyclerView; later lists go through setData on this same instance.
                    goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsBeanList);
                    goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The item comes from the adapter field, which holds the data shown
                            // now, not from the list the adapter was first built with.
                            HomePageModulesDataBean.NormGoodsBean targetGoodsBean = goodsAdapter.getItem(position);
                            // Only goods whose offer still runs (overdue 0) open the detail page.
                            if (targetGoodsBean.getOverdue() == 0) {
                                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                intentGoodsDetailBean.setId(targetGoodsBean.getId());
                                intentGoodsDetailBean.setFromType(20011);
                                GoodsIntentUtil.startGoodsDetail(activity, intentGoodsDetailBean);
                            }
                        }
                    });
                    recycler_super_bran_goods.setAdapter(goodsAdapter);
                }
            }
        }
    }


    /**
     * The subtitle is hidden when the countdown flag is 1, the bean is null or the text is empty,
     * and shown otherwise.
     */
    private void applySubtitleStyle(HomePageModulesDataBean contentBean, TextView tv) {
        final HomePageModulesDataBean.SubtitleBean subtitleBean = contentBean.getSubtitle();
        if (contentBean.getShow_count_down() != 1) {
            if (subtitleBean != null) {
                final String targetValue = subtitleBean.getText();
                if (TextUtils.isEmpty(targetValue)) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(targetValue);
                    //色彩渐变
                    tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int tvWidth = tv.getWidth();
                            int tvHeight = tv.getHeight();
                            LogUtil.d("HomeModuleCabinet4VH---tvSubTitle-width-->" + tvWidth);
                            String startColor = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(startColor)) {
                                try {
                                    int tmpStartColor = Color.parseColor(startColor);
                                    String endColor = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(endColor)) {
                                        int tmpEndColor = Color.parseColor(endColor);
                                        LinearGradient mLinearGradient = new LinearGradient(0, 0, tvWidth, 0, tmpStartColor, tmpEndColor, Shader.TileMode.REPEAT);//绘制线性梯度
                                        tv.getPaint().setShader(mLinearGradient);
                                        tv.setText(targetValue);
                                    } else {
                                        tv.getPaint().setShader(null);
                                        tv.setTextColor(tmpStartColor);
                                    }
                                } catch (Throwable e1) {
                                    LogUtil.e("HomeModuleCabinet4VH---Exception--->" + e1.getMessage());
                                }
                            }
                        }
                    });
                    String startBgColor = subtitleBean.getBg_start();
                    if (!TextUtils.isEmpty(startBgColor)) {
                        try {
                            int tmpStartBgColor = Color.parseColor(startBgColor);
                            String endBgColor = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(endBgColor)) {
                                int tmpEndBgColor = Color.parseColor(endBgColor);
                                tv.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{tmpStartBgColor, tmpEndBgColor}));
                            } else {
                                tv.setBackgroundColor(tmpStartBgColor);
                            }
                        } catch (Throwable e1) {
                            LogUtil.e("HomeModuleCabinet4VH---Exception--->" + e1.getMessage());
                        }
                    } else {
                        // Unlike the title, an empty start background colour resets the subtitle
                        // to transparent, so a background from an earlier bind does not linger.
                        tv.setBackgroundColor(0x00000000);
                    }
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns before touching any view when module info is null, leaving the last bind's content;
     * module data is read only after the margin, background and logo steps.
     */
    private void updateSuperBrand() {
        if (moduleInfo == null) {
            return;
        }
        // The cast assumes the base layout sits in a FrameLayout. Height wraps the content and
        // width fills the parent. Only the module's top and bottom values, converted from dp,
        // become margins, with left and right fixed at 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        int layoutTopMargin = DensityUtil.dpToPx(moduleInfo.getMargin_top());
        int layoutBottomMargin = DensityUtil.dpToPx(moduleInfo.getMargin_bottom());
        moduleInfo.getMargin_left();
        moduleInfo.getMargin_right();
        layoutParams.setMargins(0, layoutTopMargin, 0, layoutBottomMargin);
        LogUtil.d("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + layoutTopMargin);
        LogUtil.d("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + layoutBottomMargin);
        linear_home_modules_super_brand_base.setLayoutParams(layoutParams);

        //处理背景颜色和背景图片
        String aPictureUrl = moduleInfo.getBg_image();
        String bPictureColor = moduleInfo.getBg_color();
        // An image URL wins over the colour: with a URL the colour is ignored; without one, a
        // colour that parses is used, and an empty or unparseable colour falls back to white.
        if (TextUtils.isEmpty(aPictureUrl)) {
            // An image still loading from an earlier bind must not cover the colour set here.
            Glide.clear(linear_super_brand_bac);
            if (TextUtils.isEmpty(bPictureColor)) {
                linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            } else {
                try {
                    linear_super_brand_bac.setBackgroundColor(Color.parseColor(bPictureColor));
                } catch (Throwable e) {
                    e.printStackTrace();
                    linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                }
            }
        } else {
            // A ViewTarget on the layout is used because the image becomes the layout's background
            // rather than an ImageView's content.
            Glide.with(context).load(aPictureUrl).into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    view.setBackgroundDrawable(resource.getCurrent());
                }
            });
        }

        //处理logo
        String strStoreIcon = moduleInfo.getLogo();
        // The logo is loaded on every bind with 4dp rounding on all corners, whether or not the
        // module has data entries.
        PicLoadUtil.load(context, DensityUtil.dpToPx(4), 0, GlideCorner.Corner.ALL, strStoreIcon, img_super_brand_store_icon);
        // A null or empty data list skips this block, leaving the title, subtitle and goods as the
        // previous bind set them.
        if (moduleData != null && moduleData.size() > 0) {
            HomePageModulesDataBean contentBean = new HomePageModulesDataBean();
            contentBean = moduleData.get(0);
            if (contentBean != null) {
                applyTitleStyle(contentBean, tv_super_brand_title);
                applySubtitleStyle(contentBean, tv_super_brand_subtitle);
                List<HomePageModulesDataBean.NormGoodsBean> goodsBeanList = new ArrayList<>();
                goodsBeanList = contentBean.getGoods_list();
                // A null goods list still reaches setGoodsList, which then empties an existing
                // adapter.
                setGoodsList(goodsBeanList);
            }
        }

    }


    @Override
    public void onClick(View v) {
    }

    public void bindData(HomePageModulesListBean listBean) {
        this.listBean = listBean;
        // getModule_info and getModule_data are called on listBean without a check, so a null list
        // bean throws before any view changes.
        this.moduleInfo = this.listBean.getModule_info();
        this.moduleData = this.listBean.getModule_data();
        updateSuperBrand();
    }
}
