/*
 * Event payload that carries only the detail id.
 */
package com.renrinia.uclick.domain;

public class SpecificationEvent {
    public String detailId;
}
