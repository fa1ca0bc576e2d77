/*
 * A public-field holder for DIY yogurt types. mainTitle and title head the screen, and each
 * InfosBean gives a typeId, a name, a text price and an image id.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * DIY yogurt types. Images are fileService + "/800x800s/" + weedfis.
 */
public class DiyTypeVO {

    public String mainTitle;
    public String title;
    public String fileService;
    public List<InfosBean> infos;

    public static class InfosBean {
        public String typeId;
        public String name;
        public String price;
        public String weedfis;
    }
}
