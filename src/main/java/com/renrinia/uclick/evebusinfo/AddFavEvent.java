/*
 * Event object carrying one string, set at construction and read through getMsg.
 */
package com.renrinia.uclick.evebusinfo;

public class AddFavEvent {

    private String addFav;

    public AddFavEvent(String msg){
        addFav = msg;
    }

    public String getMsg(){
        return addFav;
    }

}
