/*
 * Declares the form-encoded POST calls the presenters make to the study platform, each returning
 * an RxJava Observable of StudyResultBean around a typed payload. The request is sent only when a
 * presenter subscribes. Every method takes the session map as @FieldMap, so its entries and the
 * method's named @Field values go out together in one form body. Presenters call these through
 * their api field inside addSubscription, and the StudyCallback type parameter matches the payload
 * type of the call. A null value inside the session map makes Retrofit reject the call, while a
 * null @Field argument is simply left out of the form.
 */
package com.ixlavia.study.mvp;

import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudyCaseAnalysisBean;
import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.bean.StudyDiscussionBean;
import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.bean.StudyEboardResultBean;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.bean.StudyQuestionNairesBean;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.bean.StudyResultBean;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;
import com.ixlavia.study.bean.StudyCourseDataBean;
import com.ixlavia.study.bean.StudyMarkerBean;
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.ixlavia.study.bean.StudyPageBean;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.ixlavia.study.bean.StudyQuestionReplyBean;
import com.ixlavia.study.bean.StudySectionActBean;
import com.ixlavia.study.bean.StudySituationBean;
import com.ixlavia.study.bean.StudyTeacherBean;
import com.ixlavia.study.bean.StudyVideoBean;
import com.ixlavia.study.bean.StudyVideoResultItemBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit接口定义（学习平台）. Every request carries the session (BasePresenter.session()): the
 * user, class and course of the open course.
 */
public interface StudyApiService {
    /**
     * Sends the user name (StudyMainPresenter passes OptionLabels.userName) as USER_NAME next to
     * the session fields. The payload is typed Object, and the only caller ignores it.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/login.do")
    Observable<StudyResultBean<Object>> login(@FieldMap Map<String, String> session,
                                              @Field("formMap.USER_NAME") String userName);

    /**
     * Carries nothing but the session. StudyMainPresenter subscribes to it directly on the io
     * scheduler instead of through addSubscription, so the screen's own subscriptions do not
     * govern it.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/logout.do")
    Observable<StudyResultBean<Object>> logout(@FieldMap Map<String, String> session);

    /**
     * Takes no arguments besides the session, so which course's tasks come back is decided
     * entirely by the session map.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/courseTasks.do")
    Observable<StudyResultBean<List<StudyCourseTaskItemBean>>> getCourseTasks(@FieldMap Map<String, String> session);

    /**
     * Lists the activities of the one task named by TASK_ID. A null taskId drops the field from
     * the form rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/taskActs.do")
    Observable<StudyResultBean<List<StudySectionActBean>>> getTaskActs(@FieldMap Map<String, String> session,
                                                                       @Field("formMap.TASK_ID") String taskId);

    /**
     * Keyed by TASK_ID like getTaskActs, but answers completion records for that task's activities
     * instead of the activities themselves.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/actCompletions.do")
    Observable<StudyResultBean<List<StudyActCompletionBean>>> getActCompletions(@FieldMap Map<String, String> session,
                                                                                @Field("formMap.TASK_ID") String taskId);

    /**
     * Answers a single situation bean rather than a list, and depends only on the session.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/situation.do")
    Observable<StudyResultBean<StudySituationBean>> getSituation(@FieldMap Map<String, String> session);

    /**
     * Answers the course's teachers as a plain list, with no paging field.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/teachers.do")
    Observable<StudyResultBean<List<StudyTeacherBean>>> getTeachers(@FieldMap Map<String, String> session);

    /**
     * Title and content are ordinary fields, so Retrofit URL-encodes them. This differs from
     * addComment, whose content must arrive already encoded. No payload comes back.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/addQuestion.do")
    Observable<StudyResultBean<Object>> addQuestion(@FieldMap Map<String, String> session,
                                                    @Field("formMap.SUBJECT_TITLE") String title,
                                                    @Field("formMap.SUBJECT_CONTENT") String content);

    /** type: 1 answered, 2 unanswered, 3 asked by the user, 4 common questions; pages of 10. */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/questions.do")
    Observable<StudyResultBean<StudyPageBean<StudyQuestionMapBean>>> getQuestions(@FieldMap Map<String, String> session,
                                                                                  @Field("formMap.TYPE") int type,
                                                                                  @Field("formMap.PAGE") String page);

    /**
     * SUBJECT_ID names one question, matching the SUBJECT_ fields addQuestion sends. The replies
     * come back as one flat list, not in pages.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/questionReplies.do")
    Observable<StudyResultBean<List<StudyQuestionReplyBean>>> getQuestionReplies(@FieldMap Map<String, String> session,
                                                                                 @Field("formMap.SUBJECT_ID") String subjectId);

    /** The course's comments, or one task's when taskId is given; pages of 10. */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/comments.do")
    Observable<StudyResultBean<StudyPageBean<StudyCourseCommentSubBean>>> getComments(@FieldMap Map<String, String> session,
                                                                                      @Field("formMap.TASK_ID") String taskId,
                                                                                      @Field("formMap.PAGE") String page);

    /** The content comes URL-encoded from the comment screen, so it is sent as it is. */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/addComment.do")
    Observable<StudyResultBean<Object>> addComment(@FieldMap Map<String, String> session,
                                                   @Field("formMap.TASK_ID") String taskId,
                                                   @Field(value = "formMap.COMMENTCONTENT", encoded = true) String content);

    /**
     * Answers the course's data entries as a list. DataPresenter forwards it unchanged.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/courseData.do")
    Observable<StudyResultBean<List<StudyCourseDataBean>>> getCourseData(@FieldMap Map<String, String> session);

    /**
     * The payload is a bare String, which CourseInfoPresenter hands straight to its view.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/courseIntro.do")
    Observable<StudyResultBean<String>> getCourseIntro(@FieldMap Map<String, String> session);

    /** The user's bookmarks whose title holds search ("" for all); pages of 10. */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/markers.do")
    Observable<StudyResultBean<StudyPageBean<StudyMarkerBean>>> getMarkers(@FieldMap Map<String, String> session,
                                                                           @Field("formMap.SEARCH") String search,
                                                                           @Field("formMap.PAGE") String page);

    /** isMine "Y": the user's notes; "N": the notes classmates share. */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/notes.do")
    Observable<StudyResultBean<List<StudyNoteMapBean>>> getNotes(@FieldMap Map<String, String> session,
                                                                 @Field("formMap.IS_MINE") String isMine);

    /** A new note without noteId, else the user's note of that id changed; answers the note saved. */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/saveNote.do")
    Observable<StudyResultBean<StudyNoteMapBean>> saveNote(@FieldMap Map<String, String> session,
                                                           @Field("formMap.NOTE_ID") String noteId,
                                                           @Field("formMap.NOTE_TITLE") String title,
                                                           @Field("formMap.NOTE_CONTENT") String content,
                                                           @Field("formMap.IS_COMMUNION") String isCommunion);
    /**
     * Selects the forum by both task and activity id. The answer is one bean with the forum's
     * detail.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/forumDetail.do")
    Observable<StudyResultBean<StudyDiscussionBean>> getForumDetail(@FieldMap Map<String, String> session,
                                                                    @Field("formMap.TASK_ID") String taskId,
                                                                    @Field("formMap.ACT_ID") String actId);

    /**
     * SCOPE is passed through untouched. DiscussionPresenter documents "all", "mine" and
     * "commented" as its values.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/forumReplies.do")
    Observable<StudyResultBean<List<StudyCommentBean>>> getForumReplies(@FieldMap Map<String, String> session,
                                                                        @Field("formMap.TASK_ID") String taskId,
                                                                        @Field("formMap.ACT_ID") String actId,
                                                                        @Field("formMap.SCOPE") String scope);

    /**
     * Posts a main reply to the forum with a title and content. Nothing comes back but success,
     * which DiscussionPresenter turns into onReplySent.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/addForumReply.do")
    Observable<StudyResultBean<Object>> addForumReply(@FieldMap Map<String, String> session,
                                                      @Field("formMap.TASK_ID") String taskId,
                                                      @Field("formMap.ACT_ID") String actId,
                                                      @Field("formMap.REPLY_TITLE") String title,
                                                      @Field("formMap.REPLY_CONTENT") String content);

    /**
     * Attaches a comment under the main reply named by FORUM_REPLY_ID. It answers the created
     * comment, which DiscussionPresenter forwards to onCommentSent.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/addForumComment.do")
    Observable<StudyResultBean<StudyCommentSubBean>> addForumComment(@FieldMap Map<String, String> session,
                                                                     @Field("formMap.TASK_ID") String taskId,
                                                                     @Field("formMap.ACT_ID") String actId,
                                                                     @Field("formMap.FORUM_REPLY_ID") String forumReplyId,
                                                                     @Field("formMap.REPLY_CONTENT") String content);

    /**
     * The parameter order here is ACT_ID before TASK_ID, the reverse of the forum calls, so
     * callers must match it. UpdateMyReplyContract uses this call for both forum replies and case
     * analyses, with ACT_TYPE going to the server alongside REPLY_ID.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/updateReply.do")
    Observable<StudyResultBean<Object>> updateReply(@FieldMap Map<String, String> session,
                                                    @Field("formMap.ACT_ID") String actId,
                                                    @Field("formMap.TASK_ID") String taskId,
                                                    @Field("formMap.ACT_TYPE") String actType,
                                                    @Field("formMap.REPLY_ID") String replyId,
                                                    @Field("formMap.REPLY_TITLE") String title,
                                                    @Field("formMap.REPLY_CONTENT") String content);

    /**
     * One bean holds all the groups of analyses for a case activity, selected by task and activity
     * id.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/caseAnalyses.do")
    Observable<StudyResultBean<StudyCaseAnalysisBean>> getCaseAnalyses(@FieldMap Map<String, String> session,
                                                                       @Field("formMap.TASK_ID") String taskId,
                                                                       @Field("formMap.ACT_ID") String actId);
    /**
     * Needs only ACT_ID, with no task id. It answers the board's activities as a list.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/eboard.do")
    Observable<StudyResultBean<List<StudyEboardActBean>>> getEboard(@FieldMap Map<String, String> session,
                                                                    @Field("formMap.ACT_ID") String actId);

    /**
     * Hands the board in for the activity and answers no data.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/eboardSubmit.do")
    Observable<StudyResultBean<Object>> submitEboard(@FieldMap Map<String, String> session,
                                                     @Field("formMap.ACT_ID") String actId);

    /**
     * Sends ACT_TYPE next to ACT_ID and answers a single result bean.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/eboardResult.do")
    Observable<StudyResultBean<StudyEboardResultBean>> getEboardResult(@FieldMap Map<String, String> session,
                                                                       @Field("formMap.ACT_ID") String actId,
                                                                       @Field("formMap.ACT_TYPE") String actType);

    /**
     * Fetches one video activity's bean by ACT_ID alone.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/video.do")
    Observable<StudyResultBean<StudyVideoBean>> getVideo(@FieldMap Map<String, String> session,
                                                         @Field("formMap.ACT_ID") String actId);

    /** Answers "Y" or "N": whether the chosen options (ANSWER, option ids joined by commas) are right. */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/videoAnswer.do")
    Observable<StudyResultBean<String>> answerVideoTopic(@FieldMap Map<String, String> session,
                                                         @Field("formMap.ACT_ID") String actId,
                                                         @Field("formMap.QASTORE_ID") String topicId,
                                                         @Field("formMap.ANSWER") String answer);

    /**
     * Reports the video as finished. It answers a list of result items rather than a bare success.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/videoFinish.do")
    Observable<StudyResultBean<List<StudyVideoResultItemBean>>> finishVideo(@FieldMap Map<String, String> session,
                                                                           @Field("formMap.ACT_ID") String actId);

    /**
     * Fetches the questionnaire of one activity. submitQuestionnaire answers the same bean type
     * once filled in.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/questionnaire.do")
    Observable<StudyResultBean<StudyQuestionNairesBean>> getQuestionnaire(@FieldMap Map<String, String> session,
                                                                          @Field("formMap.ACT_ID") String actId);

    /** RESULT_IDS: the chosen options' ids joined by commas; answers the questionnaire with its percentages. */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/questionnaireSubmit.do")
    Observable<StudyResultBean<StudyQuestionNairesBean>> submitQuestionnaire(@FieldMap Map<String, String> session,
                                                                             @Field("formMap.ACT_ID") String actId,
                                                                             @Field("formMap.RESULT_IDS") String resultIds);

    /**
     * Session-only call answering the course's activities available offline.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/offlineResources.do")
    Observable<StudyResultBean<List<StudyOfflineActBean>>> getOfflineResources(@FieldMap Map<String, String> session);
    /**
     * ACT_ID precedes TASK_ID, as in getPractice. StudyExamPresenter documents IS_DO_AGAIN "Y" as
     * asking to answer the exam again.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/exam.do")
    Observable<StudyResultBean<StudyExamBean>> getExam(@FieldMap Map<String, String> session,
                                                       @Field("formMap.ACT_ID") String actId,
                                                       @Field("formMap.TASK_ID") String taskId,
                                                       @Field("formMap.IS_DO_AGAIN") String isDoAgain);

    /**
     * Same fields and order as getExam, but answers a practice bean.
     */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/practice.do")
    Observable<StudyResultBean<StudyPracticeBean>> getPractice(@FieldMap Map<String, String> session,
                                                               @Field("formMap.ACT_ID") String actId,
                                                               @Field("formMap.TASK_ID") String taskId,
                                                               @Field("formMap.IS_DO_AGAIN") String isDoAgain);

    /** answers: the JSON list of the questions' answers (StudyVideoTopicCheckedBean topicId, answer). */
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/submitAnswers.do")
    Observable<StudyResultBean<Object>> submitAnswers(@FieldMap Map<String, String> session,
                                                      @Field("formMap.ACT_ID") String actId,
                                                      @Field("formMap.TASK_ID") String taskId,
                                                      @Field("formMap.ANSWERS") String answers);
}
