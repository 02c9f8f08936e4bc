/*
 * Has only getters and no constructor that sets fields, so its values come from deserialization
 * alone. members nests the participants as a LiveInfoListBean, and tutorCount is a separate
 * figure.
 */
package com.ixlavia.geesen.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

/**
 * A live class (tutoring session) as the list gives it: course, teacher, times (and the month and
 * day of its start), the people who took part, and its room: the live and replay addresses, whose
 * last part is the room number, and the room's password. Passed between screens as its JSON.
 */
public class BeanLiveInfo extends JsonParcelable {
    private String courseName;
    private String teacherName;
    private String startTime;
    private String endTime;
    private String month;
    private String date;
    /**
     * The count shown on both screens, kept apart from the length of the members list.
     */
    private int tutorCount;
    private String liveUrl;
    private String url;
    private String token;
    private LiveInfoListBean members;

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMonth() {
        return month;
    }

    public String getDate() {
        return date;
    }

    public int getTutorCount() {
        return tutorCount;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public LiveInfoListBean getMembers() {
        return members;
    }

    /**
     * The Parcelable creator that Android looks up by this name when it reads the object back from
     * an Intent. The base Creator is given this class so that it rebuilds this type.
     */
    public static final Creator<BeanLiveInfo> CREATOR = new Creator<>(BeanLiveInfo.class);
}
