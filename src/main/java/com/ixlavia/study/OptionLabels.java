/*
 * Holds process-wide static state: the option letters that question screens label choices with,
 * and the open course's session identifiers. These are plain mutable statics, so they hold
 * whatever was last assigned and stay null or false until some screen sets them.
 */
package com.ixlavia.study;

/**
 * The option letters of the question screens, and the session of the open course: the values
 * StudyMainActivity copies from the preferences, which every study request sends as its user,
 * class and course.
 */
public class OptionLabels {
    public static final String[] labels = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");

    public static String classId;
    public static String termCourseId;
    public static String courseId;
    public static String userId;
    public static String userName;
    public static String courseName;
    public static String chooseId;
    public static String typeId;
    public static String appId;
    /** Whether the teachers tab offers the chat with a teacher. */
    public static boolean eeTalkingEnabled;
}
