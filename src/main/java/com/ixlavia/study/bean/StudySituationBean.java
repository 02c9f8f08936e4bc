/*
 * Carries the figures of the user's study situation page, all as strings. They come in three
 * parallel sets (grades, progress and online time), and each set is made of a value, a message, a
 * state code and an average message. Code that shows one set can show the others the same way by
 * swapping its four getters.
 */
package com.ixlavia.study.bean;

/**
 * The user's study situation in the course: state "1" to "5" with a tip, and grades, progress and
 * online time, each with a message and its standing against the class average (STATE "1" above,
 * "2" even, "3" below) told in the AVGMSG.
 */
public class StudySituationBean {
    /**
     * A code held as text, so compare it with equals rather than parsing it; TIPSMSG is the tip
     * that goes with it.
     */
    private String STUDYSTATE;
    private String TIPSMSG;
    private String MY_GRADES;
    private String ALL_GRADES;
    private String GRADEMSG;
    /**
     * One of "1", "2" or "3", like PROGRESSSTATE and TIMESTATE, so all three can share one mapping
     * to a display.
     */
    private String GRADESTATE;
    private String GRADESAVGMSG;
    private String MY_PROGRESS;
    private String PROGRESSMSG;
    private String PROGRESSSTATE;
    private String PROGRESSAVGMSG;
    /**
     * Online time is text as received, in whatever unit the server uses.
     */
    private String MY_ONLINE_TIME;
    private String TIMEMSG;
    private String TIMESTATE;
    private String TIMEAVGMSG;

    public String getSTUDYSTATE() {
        return STUDYSTATE;
    }

    public String getTIPSMSG() {
        return TIPSMSG;
    }

    public String getMY_GRADES() {
        return MY_GRADES;
    }

    public String getALL_GRADES() {
        return ALL_GRADES;
    }

    public String getGRADEMSG() {
        return GRADEMSG;
    }

    public String getGRADESTATE() {
        return GRADESTATE;
    }

    public String getGRADESAVGMSG() {
        return GRADESAVGMSG;
    }

    public String getMY_PROGRESS() {
        return MY_PROGRESS;
    }

    public String getPROGRESSMSG() {
        return PROGRESSMSG;
    }

    public String getPROGRESSSTATE() {
        return PROGRESSSTATE;
    }

    public String getPROGRESSAVGMSG() {
        return PROGRESSAVGMSG;
    }

    public String getMY_ONLINE_TIME() {
        return MY_ONLINE_TIME;
    }

    public String getTIMEMSG() {
        return TIMEMSG;
    }

    public String getTIMESTATE() {
        return TIMESTATE;
    }

    public String getTIMEAVGMSG() {
        return TIMEAVGMSG;
    }
}
