package com.renrinia.uclick.domain;

/**
 * The flags are strings, so compare against "0" or "1" text, not ints.
 */
public class UpdateInfo {
	/**
	 * 是否强制更新 1；否 0 是
	 */
	public String forceUpgrade;
	/**
	 * 是否更新 1;否 0 是
	 */
	public String upgrade;
	/**
	 * 更新内容
	 */
	public String upgradeMessage;
	/**
	 * 应用地址
	 */
	public String url;
}
