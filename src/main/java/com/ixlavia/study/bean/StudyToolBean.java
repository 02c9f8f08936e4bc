/*
 * An immutable pair built in code. icon is a drawable resource id, such as the android.R.drawable
 * ids the tools tab passes.
 */
package com.ixlavia.study.bean;

/**
 * A tool of the tools tab: its name and its icon's drawable id.
 */
public class StudyToolBean {
    private String name;
    private int icon;

    public StudyToolBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
