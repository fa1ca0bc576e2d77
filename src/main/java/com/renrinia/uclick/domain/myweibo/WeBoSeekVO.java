/*
 * Search result holding a list of accurate labels, each an inner class with labelId, type and
 * name.
 */
package com.renrinia.uclick.domain.myweibo;

import java.util.List;

public  class WeBoSeekVO {
  public List<AccurateLabelsVO> accurateLabels;
    public class AccurateLabelsVO{
         public String labelId;
         public String type;
         public String name;
    }
}
