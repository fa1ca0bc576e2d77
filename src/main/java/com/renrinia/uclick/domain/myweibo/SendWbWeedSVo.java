/*
 * One media item to send; labelInfos starts as an empty list, so labels can be appended without a
 * null check.
 */
package com.renrinia.uclick.domain.myweibo;

import java.util.ArrayList;
import java.util.List;

public  class SendWbWeedSVo {

    public String weedfisId;
    public String imageSize;
    public String videoId;
    public String sequence;
    public List<SendWbLabelInfo> labelInfos = new ArrayList<>();

}
