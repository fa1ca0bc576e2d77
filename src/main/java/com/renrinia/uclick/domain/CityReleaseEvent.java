/*
 * Carries one id string, which its note calls the release id.
 */
package com.renrinia.uclick.domain;

public class CityReleaseEvent {

    public String id;//发布ID
}
