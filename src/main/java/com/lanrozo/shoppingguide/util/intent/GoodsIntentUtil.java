package com.lanrozo.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.network.ApiClientFactory;

/**
 * Opens a goods' detail page, which the API server serves as a web page.
 */
public class GoodsIntentUtil {

    public static void startGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        // The path is appended straight to the base URL, so the base must end with a slash. The id
        // and the from type go into the query as they are.
        String url = ApiClientFactory.baseUrl("http://api.shopguide.example/") + "page/detail?id=" + bean.getId()
                + "&from=" + bean.getFromType();
        // Opens whatever app handles ACTION_VIEW for this URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
