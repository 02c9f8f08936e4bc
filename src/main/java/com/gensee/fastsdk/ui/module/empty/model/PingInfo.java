/*
 * Plain holder with public, unchecked fields that other code fills and reads.
 */
package com.gensee.fastsdk.ui.module.empty.model;

/** A server line the player may use: what it is called and its id. */
public class PingInfo {
    public String description;
    public String idcId;
}
