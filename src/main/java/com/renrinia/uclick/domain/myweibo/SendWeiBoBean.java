/*
 * Post request that extends Body with an indexTextId, content, token and a weedsList of
 * SendWbWeedSVo items that starts empty.
 */
package com.renrinia.uclick.domain.myweibo;

import com.renrinia.uclick.domain.Body;

import java.util.ArrayList;
import java.util.List;

public class SendWeiBoBean extends Body{

    public String indexTextId;
    public String content;
    public List<SendWbWeedSVo> weedsList = new ArrayList<>();
    public String token;
}
