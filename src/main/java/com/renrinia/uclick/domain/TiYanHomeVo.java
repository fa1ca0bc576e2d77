/*
 * Holds home-page data in public fields: banner title and subtitle, carousel entries, and
 * recommendation groups. Each group has a name, a sequence number and a list of RecommendsBean
 * items.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class TiYanHomeVo {

	public String bannerSubTitle;

	public String bannerTitle;
	public List<SowingMapInfoListBean> sowingMapInfoList;
	public List<HomeRecommendsBean> homeRecommends;
	public String fileService;

	public static class SowingMapInfoListBean {
		public String url;
		public String isClick;
		public String classDetailId;
		public String homeWeedfis;
		public String goodsSaleType;
		public String classDetailName;
		public String classDetailAlias;
	}

	public static class HomeRecommendsBean {

		public String name;
		public int sequence;
		public List<RecommendsBean> recommends;

		public static class RecommendsBean {

			public String classDetailName;
			public String commentAmount;
			public String homeWeedfis;
			public String price;
			public String recommendId;
			public String saleType;
			public String score;
			public String title;
			public String userData;
			/**
			 * wishAmount, commentAmount and score are Strings here, unlike the int wishAmount in
			 * SuggestBean's beans, so callers must parse them before any arithmetic.
			 */
			public String wishAmount;
			public List<String> relateTitle;
		}
	}
}
