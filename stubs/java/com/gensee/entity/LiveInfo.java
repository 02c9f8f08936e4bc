/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.entity;

/** A room's introduction, as its host gives it: description, schedule and speaker. */
public class LiveInfo {
    private final String description, scheduleInfo, speakerInfo;

    public LiveInfo(String description, String scheduleInfo, String speakerInfo) {
        this.description = description;
        this.scheduleInfo = scheduleInfo;
        this.speakerInfo = speakerInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getScheduleInfo() {
        return scheduleInfo;
    }

    public String getSpeakerInfo() {
        return speakerInfo;
    }
}
