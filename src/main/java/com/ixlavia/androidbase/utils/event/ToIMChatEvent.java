/*
 * Immutable event value carrying an eeNo and a realName, set once in the constructor and read
 * through getters; it has no behaviour of its own.
 */
package com.ixlavia.androidbase.utils.event;

/**
 * Asks the app to open an IM chat with the person of this chat number and name.
 */
public class ToIMChatEvent {
    private final String eeNo;
    private final String realName;

    public ToIMChatEvent(String eeNo, String realName) {
        this.eeNo = eeNo;
        this.realName = realName;
    }

    public String getEeNo() {
        return eeNo;
    }

    public String getRealName() {
        return realName;
    }
}
