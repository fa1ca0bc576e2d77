/*
 * Wraps a list of message detail entries; each entry holds a name, created time, ids, weedfis
 * values and a key, with isFollow and isFavor kept as int flags.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class WbMessageDetaiVo {
    public List<MyMessageDetailBean> myMessageDetail;

    public static class MyMessageDetailBean {
        public String nickName;
        public String created;
        public String userWeedfis;
        public int isFollow;
        public String userId;
        public String weedfis;
        public String key;
        public int isFavor;
    }
}
