/*
 * Event value that carries a single requestId String.
 */
package com.renrinia.uclick.domain.myweibo;

public class UploadFileEvent {
    public String requestId;//	上传图片类型
}
