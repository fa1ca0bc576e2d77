/*
 * Holds a file-service string and lists of flowerThemeInfos and cakeThemeInfos entries.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class ThemeInfo {

    public String fileService;
    public List<flowerThemeInfos> flowerThemeInfos;
    public List<cakeThemeInfos> cakeThemeInfos;

}
