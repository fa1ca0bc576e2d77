package com.renrinia.uclick.domain;

/**
 * Posted when a DIY entry is tapped; diyFlag is e.g. "DIYYOGURT" or "DIYCAKE".
 */
public class DiyEvent {
    public String diyFlag;
}
