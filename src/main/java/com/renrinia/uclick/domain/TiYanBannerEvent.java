/*
 * Carries a banner's link, click flag, class-detail fields, image reference and sale type, all as
 * strings.
 */
package com.renrinia.uclick.domain;

public class TiYanBannerEvent {
	public String url;
	public String isClick;
	public String classDetailId;
	public String classDetailName;
	public String homeWeedfis;
	public String goodsSaleType;
	public String imageUrl;
	public String classDetailAlias;

}
