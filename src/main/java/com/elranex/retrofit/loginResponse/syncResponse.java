/*
 * Minimal Gson reply shape with only a success flag and a message, the same two keys loginResponse
 * carries. returnCode is a boxed Boolean and is null if its key is absent.
 */
package com.elranex.retrofit.loginResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class syncResponse {

    @Expose
    @SerializedName("strMessage")
    private String strMessage;
    @Expose
    @SerializedName("returnCode")
    private Boolean returnCode;

    public Boolean getReturnCode() {
        return returnCode;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public void setReturnCode(Boolean returnCode) {
        this.returnCode = returnCode;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }
}
