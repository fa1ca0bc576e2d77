package com.renrinia.uclick.util;

/**
 * Videos are stored on Alibaba Cloud OSS, which renders a frame of a video as an image when the
 * URL asks for it.
 */
public class AliOosUtils {

    /** The JPEG of the first frame of the video at videoUrl. */
    public static String getVideoFirstImage(String videoUrl) {
        return videoUrl + "?x-oss-process=video/snapshot,t_0,f_jpg";
    }
}
