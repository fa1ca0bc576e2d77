/*
 * Serializable flower detail with name, colour, price, status, reservation fields and weedfs ids;
 * its nested flowerTheme is Serializable too, so both serialize together.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class flowerDetailInfos implements Serializable{
    public String id;
    public int sequence;
    public String flowerWeedfsId;
    public String price;
    public String flowerName;
    public String flowerColour;
    public String loveStory;
    public List<String> mutlWeedfsIds;
    public String flowerStatus;
    public String reserveDate;
    public String reserveTime;
    public flowerThemeInfos flowerTheme;
}
