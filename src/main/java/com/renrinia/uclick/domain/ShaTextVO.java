/*
 * Holds share and invite texts, titles, an invite URL and HTML5 link, and the gift award, all as
 * strings.
 */
package com.renrinia.uclick.domain;

public class ShaTextVO {
    public String shareDetail;
    public String shareTitle;
    public String title;
    public String inviteUrl;
    public String inviteHtml5;
    public String giftAward;
}
