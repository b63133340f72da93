/*
 * Retrofit interface for the single login call: it POSTs a prebuilt RequestBody to login and wraps
 * the LoginResult in BaseEntity.
 */
package com.renrolin.icebreaking.model.api;

import io.reactivex.Observable;

import com.renrolin.icebreaking.model.bean.BaseEntity;
import com.renrolin.icebreaking.model.bean.LoginResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("login")
    Observable<BaseEntity<LoginResult>> login(@Body RequestBody accountInfo);


}
