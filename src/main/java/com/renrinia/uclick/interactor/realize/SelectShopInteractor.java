/*
 * Queries merchant info near the device's stored position, reading latitude and longitude from
 * shared preferences and posting them as JSON to the merchant query path.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.SharedPreferenUtil;

public class SelectShopInteractor extends BaseInteractor {
    private String SHOP_URL = "/merchant/queryMerchantInfo";

    public void requestShopInfos(ResultCallback callback) {
        ShopBody body = new ShopBody();
        body.latitude = SharedPreferenUtil.getString("latitude", "39.916");
        // The longitude is read under the key "longtude", so whatever stores the position must use
        // that exact key for its value to be found here.
        body.longitude = SharedPreferenUtil.getString("longtude", "116.481");
        String json = JsonInfo.toJsonString(body);
        Post(SHOP_URL, json, callback);
    }

    class ShopBody extends Body {
        public String latitude;
        public String longitude;
    }

}
