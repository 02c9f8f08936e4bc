/*
 * Declares the remote endpoints as a Retrofit interface whose calls return RxJava Observables that
 * the presenters subscribe to through addSubscription. Every annotation carries an absolute URL,
 * which Retrofit uses in place of the base URL that BasePresenter configures. POST calls are
 * form-encoded, with field names such as formMap.account sent exactly as written. The GET calls
 * send their values as query parameters. Responses are converted into the listed bean types.
 */
package com.ixlavia.oucpro.mvp;

import com.ixlavia.oucpro.bean.OucProCourseGsonBean;
import com.ixlavia.oucpro.bean.OucProGsonUserBean;
import com.ixlavia.oucpro.bean.OucProNoticeBean;
import com.ixlavia.oucpro.bean.OucProNoticeDatailBean;
import com.ixlavia.oucpro.bean.OucProVersionBean;
import com.ixlavia.oucpro.bean.OucProZsoLearnBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit接口定义
 */
public interface ApiService {
    /**
     * The account and password travel as form fields. The reply bean is the same type that
     * activateAccount returns, so LoginPresenter reads state, error and userInfo from both.
     */
    @FormUrlEncoded
    @POST("http://member.example/mobileTerminal/newMobileLogin.do")
    Observable<OucProGsonUserBean> loginRequest(@Field("formMap.account") String account,
                                                @Field("formMap.password") String password);

    @FormUrlEncoded
    @POST("http://updates.example/appstore/getnewapp.do")
    Observable<OucProVersionBean> getNewVersion(@Field("formMap.appcode") String appcode,
                                                @Field("formMap.version") String version);

    /**
     * Paging values are strings; CoursePresenter always asks for page "1" with size "999" to get
     * the whole list in one call.
     */
    @FormUrlEncoded
    @POST("http://service.example/studentCourse/courseList.do")
    Observable<OucProCourseGsonBean> getCourseList(@Field("sid") String sid,
                                                   @Field("pageNo") String pageNo,
                                                   @Field("pageSize") String pageSize);

    /**
     * The parameter name SEACH_VALUE is kept as it stands because it must match the server's form
     * field name.
     */
    @FormUrlEncoded
    @POST("http://notices.example/mobileTerminal/mobileBulletin.do")
    Observable<OucProNoticeBean> getNoticeList(@Field("formMap.USERID") String USERID,
                                               @Field("pagination.current") String current,
                                               @Field("pagination.pageCount") String pageCount,
                                               @Field("formMap.SEACH_VALUE") String SEACH_VALUE);

    @FormUrlEncoded
    @POST("http://notices.example/mobileTerminal/mobileBulletinDetail.do")
    Observable<OucProNoticeDatailBean> getBulletinDetail(@Field("formMap.BULLETINID") String BULLETINID,
                                                         @Field("formMap.USERID") String USERID);

    /**
     * Returns a bean carrying a result code and the learning URL that CoursePresenter checks
     * before opening the page.
     */
    @GET("http://member.example/mobileTerminal/getZsolLearnUrl.do")
    Observable<OucProZsoLearnBean> getLearnUrl(@Query("formMap.userId") String userId,
                                               @Query("formMap.courseId") String courseId);

    /**
     * LoginPresenter.loadUserInfo calls this to refresh the stored user.
     */
    @GET("http://member.example/mobileTerminal/newMobileActivate.do")
    Observable<OucProGsonUserBean> activateAccount(@Query("formMap.account") String account);
}
