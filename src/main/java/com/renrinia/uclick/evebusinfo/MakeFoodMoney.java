/*
 * Event object holding two doubles: the constructor's type goes to classifiType and money goes to
 * count.
 */
package com.renrinia.uclick.evebusinfo;

public class MakeFoodMoney {

    public double classifiType;
    public double count;
    public MakeFoodMoney(double type,double money){
        classifiType = type;
        count = money;
    }
}
