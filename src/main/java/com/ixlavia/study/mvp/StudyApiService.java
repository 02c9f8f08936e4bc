package com.ixlavia.study.mvp;

import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.bean.StudyResultBean;
import com.ixlavia.study.bean.StudySectionActBean;
import com.ixlavia.study.bean.StudySituationBean;
import com.ixlavia.study.bean.StudyTeacherBean;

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
    @POST("http://study.example/mobileStudy/exam.do")
    Observable<StudyResultBean<StudyExamBean>> getExam(@FieldMap Map<String, String> session,
                                                       @Field("formMap.ACT_ID") String actId,
                                                       @Field("formMap.TASK_ID") String taskId,
                                                       @Field("formMap.IS_DO_AGAIN") String isDoAgain);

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
