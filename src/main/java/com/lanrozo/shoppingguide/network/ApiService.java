/*
 * Declares the Retrofit service that ApiClientFactory.create builds, with each method returning an
 * Rx Observable. No request is sent until a caller subscribes. Every method issues a GET on "."
 * (the base URL itself), and the route is chosen only by the query map. Callers build that map
 * with RequestSigner.buildParams, which adds "r", "time" and "sign". The methods differ only in
 * the type Gson parses the answer into.
 */
package com.lanrozo.shoppingguide.network;

import com.lanrozo.shoppingguide.model.AppConfigBean;
import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.model.NormGoodsBean;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.page.index.personal.bean.UserInfoBean;
import com.lanrozo.shoppingguide.model.RushBuyRoundBean;
import com.lanrozo.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.lanrozo.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.lanrozo.shoppingguide.model.db.Today_Classify;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePickGoods;
import com.lanrozo.shoppingguide.page.index.nine.bean.NineNewDataBean;

import java.util.List;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: one method per route, the route named by the "r" parameter.
 */
public interface ApiService {

    /**
     * Unlike every other method, this one parses the body directly as ResponseCategoryPro rather
     * than as a BaseResponse, so ApiCallback cannot take it.
     */
    @GET(".")
    Observable<ResponseCategoryPro> fetchCategoryPro(@QueryMap Map<String, String> params);

    /**
     * The goods lists are parsed into NormGoodsBean, where overdue 1 marks an offer that has
     * ended.
     */
    @GET(".")
    Observable<BaseResponse<List<NormGoodsBean>>> fetchGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<AppConfigBean>> fetchAppConfig(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<NormGoodsBean>>> fetchCollectList(@QueryMap Map<String, String> params);

    /**
     * The answer's data is a bare number. CollectPresenterImpl checks only the status.
     */
    @GET(".")
    Observable<BaseResponse<Integer>> fetchCollectDelete(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<Today_Classify>>> fetchHomeTabs(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<HomePageModulesListBean>>> fetchHomeModules(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<HomePickGoods>> fetchHomePickGoods(@QueryMap Map<String, String> params);

    /**
     * Shares the search-word bean with the hot-search route, so both fill name, describe and the
     * flags.
     */
    @GET(".")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> fetchSearchCategory(@QueryMap Map<String, String> params);

    /**
     * Related words come back as plain strings.
     */
    @GET(".")
    Observable<BaseResponse<List<String>>> fetchSearchRelated(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<com.lanrozo.shoppingguide.page.rank.bean.RankCategoryBean>>> fetchRankCategories(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<NineNewDataBean>> fetchNinePage(@QueryMap Map<String, String> params);

    /**
     * Each round carries a status: 0 ended, 1 under way, 2 to come.
     */
    @GET(".")
    Observable<BaseResponse<List<RushBuyRoundBean>>> fetchDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<DdqNewDataBean>> fetchDdqGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<UserInfoBean>> fetchUserInfo(@QueryMap Map<String, String> params);
}
