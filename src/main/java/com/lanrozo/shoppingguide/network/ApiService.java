package com.lanrozo.shoppingguide.network;

import com.lanrozo.shoppingguide.model.AppConfigBean;
import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.model.NormGoodsBean;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.List;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: one method per route, the route named by the "r" parameter.
 */
public interface ApiService {

    @GET(".")
    Observable<ResponseCategoryPro> fetchCategoryPro(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<NormGoodsBean>>> fetchGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<AppConfigBean>> fetchAppConfig(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<NormGoodsBean>>> fetchCollectList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<Integer>> fetchCollectDelete(@QueryMap Map<String, String> params);
}
