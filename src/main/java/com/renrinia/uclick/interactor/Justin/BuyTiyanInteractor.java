/*
 * Builds order-creation requests for a recommendation. Each of two methods fills a DetailBody with
 * the recommend id, the take time and a re-encoded copy of the person list, serializes it with
 * JsonInfo.toJsonString, logs it and passes it to the inherited Post along with the callback. They
 * differ only in that the second method also sets timeId and posts to DEF_ADDR_EXP instead of
 * DEF_ADDR.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.TextUtil;

import java.util.ArrayList;

public class BuyTiyanInteractor extends BaseInteractor {
    private String DEF_ADDR = "/create/createRecommendOrder";
    private String DEF_ADDR_EXP="/create/createRecommendOrderV45";
    public void requestForBuyTiyan(String id, String time,ArrayList<AddPersonBean> list,
                                   ResultCallback callback) {
        DetailBody body = new DetailBody();

        body.recommendId = id;

        body.takeTime = time;

        // Fresh AddPersonBean copies are built, so the caller's beans are not modified. Only name,
        // comment and mobile are carried over, each through TextUtil.toURLEncoded, so any other
        // field of the beans stays unset. A null list throws at list.size(), and an empty list
        // yields an empty users list.
        ArrayList<AddPersonBean> userlist=new ArrayList<AddPersonBean>();
        for(int i=0;i<list.size();i++){
            AddPersonBean personBean=list.get(i);
            AddPersonBean personBeanRe=new AddPersonBean();
            personBeanRe.name= TextUtil.toURLEncoded(personBean.name);
            personBeanRe.comment=TextUtil.toURLEncoded(personBean.comment);
            personBeanRe.mobile=TextUtil.toURLEncoded(personBean.mobile);
            userlist.add(personBeanRe);
        }
        body.users=userlist;
        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("DEF_ADDR",json_str);
        Post(DEF_ADDR, json_str, callback);

    }
    public void requestForBuyExpTiyan(String id, String time,String typeid,ArrayList<AddPersonBean> list,
                                   ResultCallback callback) {
        DetailBody body = new DetailBody();

        body.recommendId = id;

        body.takeTime = time;
        // timeId is set only on this path; requestForBuyTiyan leaves it null.
        body.timeId=typeid;

        ArrayList<AddPersonBean> userlist=new ArrayList<AddPersonBean>();
        for(int i=0;i<list.size();i++){
            AddPersonBean personBean=list.get(i);
            AddPersonBean personBeanRe=new AddPersonBean();
            personBeanRe.name= TextUtil.toURLEncoded(personBean.name);
            personBeanRe.comment=TextUtil.toURLEncoded(personBean.comment);
            personBeanRe.mobile=TextUtil.toURLEncoded(personBean.mobile);
            userlist.add(personBeanRe);
        }
        body.users=userlist;
        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("DEF_ADDR",json_str);
        Post(DEF_ADDR_EXP, json_str, callback);
    }

    class DetailBody extends Body {
        public String recommendId;
        public String takeTime;
        public String timeId;
        public ArrayList<AddPersonBean> users;
    }
}
