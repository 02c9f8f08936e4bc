/*
 * Holds a list of label and content string pairs, read through getters only; items is null until
 * set from outside this code.
 */
package com.ixlavia.geesen.bean;

import java.util.List;

public class LiveInfoListBean {

    private List<LiveInfoItem> items;

    public static class LiveInfoItem {

        private String label;
        private String content;

        public String getLabel() {
            return this.label;
        }

        public String getContent() {
            return this.content;
        }
    }

    public List<LiveInfoItem> getItems() {
        return this.items;
    }
}
