/*
 * Holds a nested JSON object that Gson fills by reflection. It has two optional lists of return
 * records and an optional string, each bound to the key in its @SerializedName. It is reached
 * through loginResponse.getObjLoginResponse and does no checks of its own, so any field whose key
 * is absent stays null.
 */
package com.elranex.retrofit.loginResponse;

import android.support.annotation.Nullable;

import com.elranex.retrofit.loginResponse.pojo.SDCrateReturn;
import com.elranex.retrofit.loginResponse.pojo.SDRejectionReturn;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjLoginResponse {

    @Nullable
    @Expose
    @SerializedName("arrSDRejectionReturn")
    private List<SDRejectionReturn> arrSDRejectionReturn;
    @Nullable
    @Expose
    @SerializedName("arrSDCrateReturn")
    private List<SDCrateReturn> arrSDCrateReturn;
    @Nullable
    @SerializedName("rejType")
    private String rejType;

    @Nullable
    public List<SDCrateReturn> getArrSDCrateReturn() {
        return arrSDCrateReturn;
    }

    @Nullable
    public List<SDRejectionReturn> getArrSDRejectionReturn() {
        return arrSDRejectionReturn;
    }

    @Nullable
    public String getRejType() {
        return rejType;
    }

    public void setArrSDCrateReturn(@Nullable List<SDCrateReturn> arrSDCrateReturn) {
        this.arrSDCrateReturn = arrSDCrateReturn;
    }

    public void setArrSDRejectionReturn(@Nullable List<SDRejectionReturn> arrSDRejectionReturn) {
        this.arrSDRejectionReturn = arrSDRejectionReturn;
    }

    public void setRejType(@Nullable String rejType) {
        this.rejType = rejType;
    }
}
