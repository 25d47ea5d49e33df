/*
 * Checks the category request against the StandInRule server. A correctly signed request gets
 * status 1 and the category list, and a request whose sign is replaced gets status 0.
 */
package com.lanrozo.shoppingguide.network;

import static org.junit.Assert.assertEquals;

import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Builds the query for route home/agg-class with type 0 through RequestSigner; the second test
     * puts a sign of its own into the returned map.
     */
    private Map<String, String> categoryParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("home/agg-class"));
        map.put("type", RequestSigner.encodeParam("0"));
        return RequestSigner.buildParams(map, null);
    }

    @Test
    public void signedRequestGetsCategories() {
        ResponseCategoryPro answer = ApiClientFactory.create("http://api.shopguide.example/")
                .fetchCategoryPro(categoryParams()).toBlocking().single();
        assertEquals(1, answer.getStatus());
        ResponseCategoryPro.DataBean first = answer.getData().get(0);
        assertEquals("女装", first.getName());
        // Icon URLs are expected to start with the server's own base URL, not the literal one
        // given to create, because the rule puts its server's URL in shopguide.api.
        assertEquals(standIn.server().baseUrl() + "page/img?name=dress", first.getSub_class().get(0).getIcon());
    }

    @Test
    public void badSignIsRefused() {
        Map<String, String> params = categoryParams();
        params.put("sign", "0123");
        ResponseCategoryPro answer = ApiClientFactory.create("http://api.shopguide.example/")
                .fetchCategoryPro(params).toBlocking().single();
        assertEquals(0, answer.getStatus());
    }
}
