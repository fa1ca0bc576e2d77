/*
 * Serializable only in full while the imported OrderInfosBean elements are Serializable too.
 */
package com.renrinia.uclick.domain;

import com.renrinia.uclick.domain.MyOrdersBean.OrderInfosBean;

import java.io.Serializable;
import java.util.List;

public class NewOrderDetailInfo implements Serializable {

    public List<OrderInfosBean> orderInfos;

}
