/*
 * Declares the live part's three POST form requests for Retrofit, each returning an rx Observable
 * that sends only when subscribed to. getLiveList sends every parameter as a form string. The two
 * record calls send whatever keys the caller's map holds. The absolute addresses in the
 * annotations override the base URL the Retrofit instance was built with.
 */
package com.ixlavia.geesen.mvp;

import com.ixlavia.geesen.bean.LiveInfoWrapper;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit接口定义（直播）: the live classes of a course, page by page; a join of a live class and a
 * view of a replay recorded (user, room number as ACTIVITY_MARK, mobile, source).
 */
public interface LiveApiService {
    @FormUrlEncoded
    @POST("http://live.example/training/api/liveList")
    Observable<LiveInfoWrapper> getLiveList(@Field("requestType") String requestType, @Field("sessionId") String sessionId,
                                            @Field("platformId") String platformId, @Field("courseType") String courseType,
                                            @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("http://live.example/training/api/recordJoin")
    Observable<Object> recordJoin(@FieldMap Map<String, Object> record);

    @FormUrlEncoded
    @POST("http://vod.example/training/api/viewRecord")
    Observable<Object> submitViewRecord(@FieldMap Map<String, Object> record);
}
