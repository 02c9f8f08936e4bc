/*
 * Wraps one response. T is the type of data, so this one class serves every request, and data has
 * meaning only when state is "1".
 */
package com.ixlavia.study.bean;

/**
 * The study platform's answer: state "1" with the data asked for, or another state with the
 * message saying why not.
 */
public class StudyResultBean<T> {
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
