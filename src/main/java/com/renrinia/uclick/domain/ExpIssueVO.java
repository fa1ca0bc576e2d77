package com.renrinia.uclick.domain;

import java.util.List;

/**
 * One page of released experiences. score is a decimal string like "3.6" ("0" hides the stars).
 */
public class ExpIssueVO {

    public String fileService;
    public List<RecommendsVo> recommends;

    public static class RecommendsVo {
        public String recommendId;
        public String commentAmount;
        public String classDetailName;
        public String price;
        public String userData;
        public String homeWeedfis;
        public String score;
        public List<String> relateTitle;
    }
}
