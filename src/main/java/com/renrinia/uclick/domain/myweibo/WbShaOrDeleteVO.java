/*
 * Serializable share or delete data: an id, an isMyself flag, head, body and share link.
 */
package com.renrinia.uclick.domain.myweibo;

import java.io.Serializable;

public  class WbShaOrDeleteVO implements Serializable {
    public String id;
    public boolean isMyself;
    public String head;
    public String body;
    public String shareHtml;
}
