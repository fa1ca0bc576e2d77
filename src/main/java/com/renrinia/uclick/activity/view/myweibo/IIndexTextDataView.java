package com.renrinia.uclick.activity.view.myweibo;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.myweibo.IndexTextVo;

/**
 * Declares three IBaseView callbacks taking an IndexTextVo: two set data outright, while addData
 * also receives a date string.
 */
public interface IIndexTextDataView extends IBaseView {
    void setHotData(IndexTextVo data);
    void setCreatedData(IndexTextVo data);
    void addData(IndexTextVo data, String date);
}
