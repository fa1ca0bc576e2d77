/*
 * Adapter base whose getView forwards every call unchanged to getCoverFlowItem, passing the
 * recycled view through so subclasses may reuse it.
 */
package com.renrinia.uclick.customizeview.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for FancyCoverFlow: subclasses build their items in getCoverFlowItem.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public View getView(int i, View reuseableView, ViewGroup viewGroup) {
        return getCoverFlowItem(i, reuseableView, viewGroup);
    }

    public abstract View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup);
}
