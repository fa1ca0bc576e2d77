package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.CommunityBeans;

/**
 * 社区分享图片列表展示页面接口
 */

public interface ICommunityView extends IBaseView {
    //设置社区数据及网络状态
    void setCommunityInfo(CommunityBeans communityBeans,boolean isNet);
}
