/*
 * Has only getters, so both fields come from deserialization; result has to be checked before
 * learnUrl is used.
 */
package com.ixlavia.oucpro.bean;

/**
 * The web platform's study address of a course; result 1 means it was found.
 */
public class OucProZsoLearnBean {
    private int result;
    private String learnUrl;

    public int getResult() {
        return result;
    }

    public String getLearnUrl() {
        return learnUrl;
    }
}
