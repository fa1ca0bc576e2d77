/*
 * Abstract base that gives every subclass a public token field.
 */
package com.renrinia.uclick.domain;

public abstract class Body {
    public String token;

}
