/*
 * A wrapper whose only content is forumInfo, which holds the forum and its counts one level down.
 */
package com.ixlavia.study.bean;

/**
 * A topic discussion (forum) as the server sends it.
 */
public class StudyDiscussionBean {
    private StudyDiscussionContentBean forumInfo;

    public StudyDiscussionContentBean getForumInfo() {
        return forumInfo;
    }
}
