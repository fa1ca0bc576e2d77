/*
 * Serializable cake detail with name, price, status, reservation date and time, an int sequence,
 * several weedfs ids and a list of cakeSizes options.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class cakeDetailInfos implements Serializable{
    public String id;
    public String cakeName;
    public String cakeWeedfsId;
    public String price;
    public String loveStory;
    public List<String> mutlWeedfsIds;
    public String cakeStatus;
    public String reserveDate;
    public String reserveTime;
    public int sequence;
    public List<cakeSizes> cakeSizes;//蛋糕尺寸
}
