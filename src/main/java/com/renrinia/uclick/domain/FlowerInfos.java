package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Flowers of a theme; images are built from fileService.
 */
public class FlowerInfos {
    public String fileService;
    public List<flowerDetailInfos> flowerDetailInfos;
}
