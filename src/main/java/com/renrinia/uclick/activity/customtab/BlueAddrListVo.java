/*
 * Holds a list of addresses, each with its text, city and id.
 */
package com.renrinia.uclick.activity.customtab;

import java.util.List;

public class BlueAddrListVo {
    public List<AddrsVO> addrs;

    public class AddrsVO {
        public String address;
        public String city;
        public String addrId;
    }
}
