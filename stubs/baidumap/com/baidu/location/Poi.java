/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves.
 * A place near a fix; the stand-in's fixes carry no POI list, so none is made.
 */
package com.baidu.location;

public class Poi {

    private String id;
    private String name;
    private double rank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
