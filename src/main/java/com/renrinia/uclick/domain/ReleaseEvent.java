/*
 * Carries a single id as the payload of a release event.
 */
package com.renrinia.uclick.domain;

public class ReleaseEvent {
    public String id;
}
