/*
 * Pairs a total count with a list of BeanLiveInfo; nothing here ties total to the list's size.
 */
package com.ixlavia.geesen.bean;

import java.util.List;

public class LiveInfoWrapper {

    private int total;
    private List<BeanLiveInfo> liveInfos;

    public int getTotal() {
        return this.total;
    }

    public List<BeanLiveInfo> getLiveInfos() {
        return this.liveInfos;
    }
}
