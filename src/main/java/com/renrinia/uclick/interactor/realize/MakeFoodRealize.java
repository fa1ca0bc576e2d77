/*
 * Sends the custom-food requests. The cart and direct-purchase calls serialize a caller-built
 * YogMakeFoodGwc unchanged. The material queries build a MateialBoby that also carries the token
 * stored in shared preferences under "qulk_token". Every call ends in the inherited Post with its
 * route and the caller's callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.domain.YogMakeFoodGwc;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.SharedPreferenUtil;

public class MakeFoodRealize extends BaseInteractor{
	 private final String GWC="/create/diyShopCart";//购物车
	 private final String GM="/bills/purchaseImmediate";//直接购买
	 private String MATERIAL_QUERY="/material/materialClassQuery";//原材料配料
	 private String MATERIAL_QUERY_NEW="/material/queryMaterialByType";
	 
	 /**
	  * 自定义购物车
	  * @param yogMakeFoodGwc
	  * @param result
	  */
	 public void requestGwc(YogMakeFoodGwc yogMakeFoodGwc,ResultCallback result){
		 // requestGwc and requestGm send the same body type and differ only in route: cart versus
		 // immediate purchase.
		 String json=JsonInfo.toJsonString(yogMakeFoodGwc);
		 LogUtil.d("yog_json", json);
		 Post(GWC, json, result);
		 
	 }
	 /**
	  * 自定义购买
	  * @param yogMakeFoodGm
	  * @param result
	  */
	 public void requestGm(YogMakeFoodGwc yogMakeFoodGm,ResultCallback result){
		 String json=JsonInfo.toJsonString(yogMakeFoodGm);
		 LogUtil.d("yog_json", json);
		 Post(GM, json, result);
		 
	 }
	 /**
	  * 原材料配料
	  * @param merchantId
	  * @param result
	  */
	 public void requestSNInfo(String  merchantId,ResultCallback result){
		 MateialBoby mb=new MateialBoby();
		 mb.merchantId=merchantId;
		 // The token is read from shared preferences on every call, so the most recently stored
		 // value is sent. When none is stored, the default passed here is used instead.
		 mb.token = SharedPreferenUtil.getString("qulk_token", "");
		 String json = JsonInfo.toJsonString(mb);
		 Post(MATERIAL_QUERY, json, result);
	 }
	 
	 public void requestNewSn(String typeId, String  merchantId,ResultCallback result){
		 MateialBoby mb=new MateialBoby();
		 mb.merchantId=merchantId;
		 // The newer material query adds typeId, which requestSNInfo leaves unset.
		 mb.typeId = typeId;
		 mb.token = SharedPreferenUtil.getString("qulk_token", "");
		 String json = JsonInfo.toJsonString(mb);
		 Post(MATERIAL_QUERY_NEW, json, result);
	 }
	 
	 
	 
	 
	 class MateialBoby extends Body{
		 public String  merchantId ;
		 public String  token;
		 public String  typeId;
		 
	 }

}
