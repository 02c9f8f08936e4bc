/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.common;

/** The kind of site a room belongs to. */
public enum ServiceType {
    TRAINING, WEBCAST
}
