/*
 * Holds constant request parameters for the live list, plus mutable static user fields shared
 * across screens. The user fields start null and stay null until something assigns them, so code
 * that reads them must run after that assignment.
 */
package com.ixlavia.geesen;

/**
 * The live part's settings: the site of its rooms, the term and platform whose live classes the
 * list shows, the list's request types, and the user in the rooms (set by whoever opens the list).
 */
public class AppConfig {
    public static final String GENSEE_DOMAIN = "live.example";
    /** The term (academic session) and the platform of the live classes listed. */
    public static final String sessionId = "201809";
    public static final String platformId = "GKZY";
    /** The list's first page, and the pages after it. */
    public static final String initialRequestType = "first";
    public static final String nextRequestType = "next";
    /** The user's id and nickname in the rooms; selfName is the name that marks the user's own messages. */
    public static String userId;
    public static String userName;
    public static String selfName;
}
