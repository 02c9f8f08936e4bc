package com.ixlavia.geesen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A live class (tutoring session) as the list gives it: course, teacher, times (and the month and
 * day of its start), the people who took part, and its room: the live and replay addresses, whose
 * last part is the room number, and the room's password. Passed between screens as its JSON.
 */
public class BeanLiveInfo implements Parcelable {
    private String courseName;
    private String teacherName;
    private String startTime;
    private String endTime;
    private String month;
    private String date;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BeanLiveInfo> CREATOR = new Creator<BeanLiveInfo>() {
        @Override
        public BeanLiveInfo createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), BeanLiveInfo.class);
        }

        @Override
        public BeanLiveInfo[] newArray(int size) {
            return new BeanLiveInfo[size];
        }
    };
}
