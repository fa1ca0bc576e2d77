/*
 * Event type with no fields; its only member is an empty constructor.
 */
package com.renrinia.uclick.domain.myweibo;

/*
 * 改类是一个标识类，针对RecycView加载更多时候调用
 */
public class WeiBoLoadMoreEvent{

    public WeiBoLoadMoreEvent() {
    }

}
