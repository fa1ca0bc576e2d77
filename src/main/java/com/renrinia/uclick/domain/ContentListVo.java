package com.renrinia.uclick.domain;

/**
 * A comment label chip: its text and whether the user picked it.
 */
public class ContentListVo {
    public String content;
    public boolean isSelector;
}
