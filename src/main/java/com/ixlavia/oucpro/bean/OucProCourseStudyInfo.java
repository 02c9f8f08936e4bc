/*
 * Holds one figure as a string, set only by deserialization since there is no setter.
 */
package com.ixlavia.oucpro.bean;

/**
 * One study figure of the course list (course total, courses done, score total, score points).
 */
public class OucProCourseStudyInfo {
    private String value;

    public String getValue() {
        return value;
    }
}
