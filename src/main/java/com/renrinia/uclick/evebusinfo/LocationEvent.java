/*
 * Event type with no fields; instances carry no data beyond their class.
 */
package com.renrinia.uclick.evebusinfo;

/**
 * 位置定位完成
 */

public class LocationEvent {

    public LocationEvent(){

    }
}
