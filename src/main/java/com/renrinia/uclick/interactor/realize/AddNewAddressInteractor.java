/*
 * Saves a user address through one of two routes: a plain new address, or an address linked to
 * blueAddrId. Both methods fill the same AddressBody in the same way, with the city fixed to the
 * URL-encoded form of a single constant and isEqualCity always "true". The body is then posted via
 * Post.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.TextUtil;

public class AddNewAddressInteractor extends BaseInteractor {
    private String NEW_ADDR = "/add/sendFlashAddress";
    private String BLUE_ADDR = "/add/addUserBlueAddr";
    /**
     * Same fields as requestForAddNewAddr plus blueAddrId, posted to BLUE_ADDR. Coordinates are
     * sent as raw doubles.
     */
    public void requestBlueAddr(String blueAddrId, String name, String mobile, String addr, String addrDetail, String gender, double lat, double lon, String id, ResultCallback resultCallback) {
        AddressBody body = new AddressBody();
        body.name = name;
        body.mobile = mobile;
        body.addr = addr;
        body.addrDetail = addrDetail;
        body.latitude = lat;
        body.longitude = lon;
        // The city is never taken from the caller; it is always the URL-encoded form of this one
        // constant.
        body.city = TextUtil.toURLEncoded("北京");
        body.gender = gender;
        body.isEqualCity = "true";
        // id is copied only when it is non-null; when it is null the field keeps its default of
        // null. pageLimit is never set by either method.
        if(id != null) {
            body.id = id;
        }
        body.blueAddrId = blueAddrId;
        String param = JsonInfo.toJsonString(body);
        Post(BLUE_ADDR, param, resultCallback);
    }
    /**
     * Unlike requestBlueAddr, this method logs the JSON and leaves blueAddrId null.
     */
    public void requestForAddNewAddr(String name, String mobile, String addr, String addrDetail, String gender, double lat, double lon, String id, ResultCallback resultCallback) {
        AddressBody body = new AddressBody();
        body.name = name;
        body.mobile = mobile;
        body.addr = addr;
        body.addrDetail = addrDetail;
        body.latitude = lat;
        body.longitude = lon;
        body.city = TextUtil.toURLEncoded("北京");
        body.gender = gender;
        body.isEqualCity = "true";
        if(id != null) {
            body.id = id;
        }
        String param = JsonInfo.toJsonString(body);
        LogUtil.d("jacky_json", param);
        Post(NEW_ADDR, param, resultCallback);
    }
    class AddressBody extends Body {
        public String mobile;
        public String addr;
        public String addrDetail;
        public double latitude;
        public double longitude;
        public String city;
        public String gender;
        public String name;
        public String isEqualCity;
        public String pageLimit;
        public String id;
        public String blueAddrId;
    }
}
