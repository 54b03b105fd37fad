package com.elranex.retrofit;

import com.elranex.retrofit.loginResponse.loginResponse;
import com.elranex.retrofit.loginResponse.syncResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service interface
 */

public interface RetrofitService {

    //Login
    @FormUrlEncoded
    @POST("loginUser")
    Call<loginResponse> postUserLogin(@Field("loginId") String loginId, @Field("password") String password, @Field("imeiNumber") String imeiNumber);


    //get Crate Challan
    @FormUrlEncoded
    @POST("getCrateChallan")
    Call<loginResponse> getCrateChallanDetail(@Field("date") String date, @Field("companyId") String companyId, @Field("challanNo") String challanNo, @Field("userId") String userId, @Field("imeiNumber") String imeiNumber);

    //Crate user login
    @FormUrlEncoded
    @POST("loginCrateUser")
    Call<loginResponse> postCrateUserLogin(@Field("date") String date,  @Field("vehicleTag") String vehicleTag, @Field("userId") String userId, @Field("imeiNumber") String imeiNumber);

    //Update crate challan
    @FormUrlEncoded
    @POST("updateCrateReceive")
    Call<syncResponse> updateCrateReceive(@Field("date") String date, @Field("companyId") String companyId, @Field("challanNo") String challanNo, @Field("userId") String userId, @Field("imeiNumber") String imeiNumber, @Field("crateReceive") String crateReceive);


    //get Rejection Challan
    @FormUrlEncoded
    @POST("getRejectionChallan")
    Call<loginResponse> getRejectionChallanDetail(@Field("date") String date, @Field("companyId") String companyId, @Field("challanNo") String challanNo, @Field("userId") String userId, @Field("imeiNumber") String imeiNumber);

    //Rejection user login
    @FormUrlEncoded
    @POST("loginRejectionUser")
    Call<loginResponse> postRejectionUserLogin(@Field("date") String date,  @Field("vehicleTag") String vehicleTag, @Field("userId") String userId, @Field("imeiNumber") String imeiNumber);

    //Update rejection challan
    @FormUrlEncoded
    @POST("updateRejectionReceive")
    Call<syncResponse> updateRejectionReceive(@Field("date") String date,@Field("rejType") String rejType, @Field("companyId") String companyId, @Field("challanNo") String challanNo, @Field("userId") String userId, @Field("imeiNumber") String imeiNumber, @Field("rejectionReceive") String rejectionReceive);


}
