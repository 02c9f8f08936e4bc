/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.entity;

/** A server line the player may use; a loopback room has only itself, so the player offers none. */
public class PingEntity {
    private String description;
    private String idcId;

    public String getDescription() {
        return description;
    }

    public String getIdcId() {
        return idcId;
    }
}
