/*
 * Wraps a single list of ListMyWorks entries, which stays null until assigned.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class MyProduInfo {
    public List<ListMyWorks> listMyWorks;
}
