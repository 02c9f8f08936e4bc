/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.routine;

/** A member of a live room: its id in the room (also the id its chat reaches it by) and its name. */
public class UserInfo {
    private long id;
    private String name;
    private long chatId;

    public UserInfo() {
    }

    public UserInfo(long id, String name) {
        this.id = id;
        this.name = name;
        this.chatId = id;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    /** Whether this member hosts the room; the members a loopback room knows of all watch. */
    public boolean IsHost() {
        return false;
    }
}
