/*
 * Carries a single public string id and has no behaviour.
 */
package com.renrinia.uclick.domain;

public class TiyanReleaseEvent {
	/**
	 * 推荐id
	 */
	public String id;
}
