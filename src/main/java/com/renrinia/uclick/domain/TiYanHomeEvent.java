/*
 * Carries one integer position and nothing else; the int defaults to 0.
 */
package com.renrinia.uclick.domain;

/**
 * 各种点击事件
 */
public class TiYanHomeEvent {

	public int position;

}
