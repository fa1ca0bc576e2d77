/*
 * Serializable record of a person entry: name, mobile, comment, join flag, URL and an edit index.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;

public class AddPersonBean  implements Serializable{
    public   String  name;
    public   String  mobile;
    public   String comment;
    public   boolean isJoin;
    public   String url;
    public   int index;//当前修改的哪一个
}
