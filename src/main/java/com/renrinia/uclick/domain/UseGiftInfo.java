/*
 * Carries two amounts as strings; this class does no parsing.
 */
package com.renrinia.uclick.domain;

public class UseGiftInfo {
	/**
	 * 应付
	 */
	public String payableAmount;
	/**
	 * 实付
	 */
	public String actualAmount;
}
