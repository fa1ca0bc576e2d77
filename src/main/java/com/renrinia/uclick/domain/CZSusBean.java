/*
 * Holds weedfisId plus the share detail, title and URL strings.
 */
package com.renrinia.uclick.domain;

public class CZSusBean {
    public String weedfisId;
    public String shareDetail;
    public String shareTitle;
    public String shareUrl;
}
