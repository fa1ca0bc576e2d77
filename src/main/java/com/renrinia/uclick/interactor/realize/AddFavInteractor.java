/*
 * Sends the wish-list update and the DIY type query. The update encodes the wish flag as the
 * string "true" or "false" and puts the id in one of three fields.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class AddFavInteractor extends BaseInteractor {
    private String ADD_FAV = "/customer/updateMyWish";
    private String DIY_TYPES = "/query/queryDiyTypes";
    /**
     * Sends an empty Body subclass, so only whatever fields Body itself declares are serialised.
     */
    public void requestDiyTypes(ResultCallback resultCallback) {
        DiyType diyType = new DiyType();
        String param = JsonInfo.toJsonString(diyType);
        Post(DIY_TYPES, param, resultCallback);
    }

    /**
     * isWish is a boxed Boolean; passing null throws a NullPointerException when it is unboxed in
     * the if test.
     */
    public void requestForWish(Boolean isWish, String classId, ResultCallback resultCallback) {
        DetailBody body = new DetailBody();
        if(isWish) {
            body.isWish = "true";
        }
        else {
            body.isWish = "false";
        }
        body.classId = classId;
        String param = JsonInfo.toJsonString(body);
        LogUtil.d("ADD_FAV", param);
        Post(ADD_FAV, param, resultCallback);
    }

    /**
     * @param type 0 写入 classId，1 写入 classDetailId，2 写入 recommendDetailId
     */
    public void requestForWishWithType(Boolean isWish, String classId, int type, ResultCallback resultCallback) {
        DetailBody body = new DetailBody();
        if(isWish) {
            body.isWish = "true";
        }
        else {
            body.isWish = "false";
        }
        // The single id goes into exactly one field: type 1 with "42" sets classDetailId to "42".
        // Any type other than 0, 1 or 2 sets no id, and only isWish is sent.
        switch (type) {
            case 0: {
                body.classId = classId;
                break;
            }
            case 1: {
                body.classDetailId = classId;
                break;
            }
            case 2: {
                body.recommendDetailId = classId;
                break;
            }
        }
        String param = JsonInfo.toJsonString(body);
        LogUtil.d("ADD_FAV", param);
        Post(ADD_FAV, param, resultCallback);
    }
    class DiyType extends Body{}
    class DetailBody extends Body {
        public String isWish;
        public String classId;
        public String classDetailId;
        public String recommendDetailId;
    }
}
