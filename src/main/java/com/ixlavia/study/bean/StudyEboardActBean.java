/*
 * A getter-only holder of an e-board activity and the user's progress in it. All values, points
 * included, are strings left for callers to parse.
 */
package com.ixlavia.study.bean;

/**
 * An activity of an e-board with the user's standing in it: POINT earned and PRO_OVER, "Y" done,
 * "N" failed, "" not begun, or else the progress in percent.
 */
public class StudyEboardActBean {
    private String ACT_NAME;
    private String ACT_TYPE_NAME;
    /**
     * The raw requirement code, paired with NEED_POINT; its values are not interpreted here.
     */
    private String NEED_TYPE_CODE;
    private String NEED_POINT;
    private String POINT;
    /**
     * Read as a percentage only after ruling out "Y", "N" and empty. For example, "40" means forty
     * percent.
     */
    private String PRO_OVER;

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public String getACT_TYPE_NAME() {
        return ACT_TYPE_NAME;
    }

    public String getNEED_TYPE_CODE() {
        return NEED_TYPE_CODE;
    }

    public String getNEED_POINT() {
        return NEED_POINT;
    }

    public String getPOINT() {
        return POINT;
    }

    public String getPRO_OVER() {
        return PRO_OVER;
    }
}
