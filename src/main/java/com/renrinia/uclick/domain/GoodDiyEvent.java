package com.renrinia.uclick.domain;

/**
 * Posted when a DIY entry on the city home is tapped; type carries the entry's diyFlag.
 */
public class GoodDiyEvent {
    public String type;
}
