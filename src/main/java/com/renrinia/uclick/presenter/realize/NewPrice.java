/*
 * Holds a single price as text in a public mutable field.
 */
package com.renrinia.uclick.presenter.realize;

public class NewPrice {
    public String price;
}
