/*
 * Top-level shape of a JSON reply that Gson maps onto these fields: a success flag, a message, an
 * optional list of VehicleTagData and an optional nested ObjLoginResponse. Gson writes the fields
 * directly, so the setters only matter when code builds or changes an instance. Any key missing
 * from the reply leaves its field null.
 */
package com.elranex.retrofit.loginResponse;

import android.support.annotation.Nullable;

import com.elranex.retrofit.loginResponse.pojo.VehicleTagData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class loginResponse {

    @Nullable
    @Expose
    @SerializedName("arrVehicleTagData")
    private List<VehicleTagData> arrVehicleTagData;
    /**
     * This is a boxed Boolean, so it is null rather than false when the key is missing. Unboxing
     * it without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("returnCode")
    private Boolean returnCode;
    @Expose
    @SerializedName("strMessage")
    private String strMessage;
    @Nullable
    @Expose
    @SerializedName("objLoginResponse")
    private ObjLoginResponse objLoginResponse;

    @Nullable
    public List<VehicleTagData> getArrVehicleTagData() {
        return arrVehicleTagData;
    }

    public ObjLoginResponse getObjLoginResponse() {
        return objLoginResponse;
    }

    public Boolean getReturnCode() {
        return returnCode;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public void setArrVehicleTagData(@Nullable List<VehicleTagData> arrVehicleTagData) {
        this.arrVehicleTagData = arrVehicleTagData;
    }

    public void setObjLoginResponse(ObjLoginResponse objLoginResponse) {
        this.objLoginResponse = objLoginResponse;
    }

    public void setReturnCode(Boolean returnCode) {
        this.returnCode = returnCode;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }
}
