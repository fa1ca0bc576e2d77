package com.renrinia.uclick.activity.oldclass;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists inside a scroll view. The support library's auto-measure already
 * lays out and measures every child when the height is wrap_content or unspecified, so the list
 * takes the height of all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
