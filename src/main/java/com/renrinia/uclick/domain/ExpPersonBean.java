/*
 * Lists the people who applied for an experience, each with a nickname and a head image id joined
 * to fileServer.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * People who applied for an experience. Heads are fileServer + "/200x200s/" + weedfis.
 */
public class ExpPersonBean {

    /**
     * This field is named fileServer, not fileService, in this bean.
     */
    private String fileServer;
    private List<TalkUserInfosBean> talkUserInfos;

    public String getFileServer() {
        return fileServer;
    }

    public List<TalkUserInfosBean> getTalkUserInfos() {
        return talkUserInfos;
    }

    public static class TalkUserInfosBean {
        private String nickName;
        private String weedfis;

        public String getNickName() {
            return nickName;
        }

        public String getWeedfis() {
            return weedfis;
        }
    }
}
