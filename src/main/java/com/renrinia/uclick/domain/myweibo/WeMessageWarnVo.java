/*
 * Serializable value object holding a list of entries, each pairing a sequence string with a
 * status string.
 */
package com.renrinia.uclick.domain.myweibo;

import java.io.Serializable;
import java.util.List;

public class WeMessageWarnVo implements Serializable {


    public List<MessageStausBean> messageStaus;

    public class MessageStausBean implements Serializable{
        public String sequence;
        public String status;
    }

}
