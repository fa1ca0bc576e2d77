/*
 * Single-field holder for a weedfis string, with no other state or behavior.
 */
package com.renrinia.uclick.domain;

public class ImageUploadBean {
    public String weedfis;// 图片地址的ID
}
