package com.ixlavia.study.mvp;

import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.bean.StudyEboardResultBean;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.bean.StudyQuestionNairesBean;
import com.ixlavia.study.bean.StudyResultBean;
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
    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/login.do")
    Observable<StudyResultBean<Object>> login(@FieldMap Map<String, String> session,
                                              @Field("formMap.USER_NAME") String userName);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/logout.do")
    Observable<StudyResultBean<Object>> logout(@FieldMap Map<String, String> session);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/courseTasks.do")
    Observable<StudyResultBean<List<StudyCourseTaskItemBean>>> getCourseTasks(@FieldMap Map<String, String> session);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/taskActs.do")
    Observable<StudyResultBean<List<StudySectionActBean>>> getTaskActs(@FieldMap Map<String, String> session,
                                                                       @Field("formMap.TASK_ID") String taskId);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/actCompletions.do")
    Observable<StudyResultBean<List<StudyActCompletionBean>>> getActCompletions(@FieldMap Map<String, String> session,
                                                                                @Field("formMap.TASK_ID") String taskId);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/situation.do")
    Observable<StudyResultBean<StudySituationBean>> getSituation(@FieldMap Map<String, String> session);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/teachers.do")
    Observable<StudyResultBean<List<StudyTeacherBean>>> getTeachers(@FieldMap Map<String, String> session);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/addQuestion.do")
    Observable<StudyResultBean<Object>> addQuestion(@FieldMap Map<String, String> session,
                                                    @Field("formMap.SUBJECT_TITLE") String title,
                                                    @Field("formMap.SUBJECT_CONTENT") String content);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/eboard.do")
    Observable<StudyResultBean<List<StudyEboardActBean>>> getEboard(@FieldMap Map<String, String> session,
                                                                    @Field("formMap.ACT_ID") String actId);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/eboardSubmit.do")
    Observable<StudyResultBean<Object>> submitEboard(@FieldMap Map<String, String> session,
                                                     @Field("formMap.ACT_ID") String actId);

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/eboardResult.do")
    Observable<StudyResultBean<StudyEboardResultBean>> getEboardResult(@FieldMap Map<String, String> session,
                                                                       @Field("formMap.ACT_ID") String actId,
                                                                       @Field("formMap.ACT_TYPE") String actType);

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

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/videoFinish.do")
    Observable<StudyResultBean<List<StudyVideoResultItemBean>>> finishVideo(@FieldMap Map<String, String> session,
                                                                           @Field("formMap.ACT_ID") String actId);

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

    @FormUrlEncoded
    @POST("http://study.example/mobileStudy/offlineResources.do")
    Observable<StudyResultBean<List<StudyOfflineActBean>>> getOfflineResources(@FieldMap Map<String, String> session);
}
