/*
 * Empty class with no fields or methods.
 */
package com.renrinia.uclick.fragment.oldclass;

public class productDetailStyleView {
}
