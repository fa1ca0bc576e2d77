/*
 * Serializable search result list; each SeachDataBean, an inner Serializable class, holds weedfis,
 * labelId, name and userId.
 */
package com.renrinia.uclick.domain.myweibo;

import java.io.Serializable;
import java.util.List;

public class WbSeek2VO implements Serializable {
  public List<SeachDataBean> seachData;

  public class SeachDataBean implements Serializable {
    public String weedfis;
    public String labelId;
    public String name;
    public String userId;
  }
}
