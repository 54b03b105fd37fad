/*
 * Serializable record for one entry of loginResponse's arrVehicleTagData list, filled by Gson from
 * the JSON key named on each field. Codes such as purchaseFrom and location come with their
 * display names purchaseFromName and locationName. No method links or checks these pairs.
 */
package com.elranex.retrofit.loginResponse.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleTagData implements Serializable{

    @Expose
    @SerializedName("purchaseFrom")
    private String purchaseFrom;
    @Expose
    @SerializedName("ddate")
    private String ddate;
    @Expose
    @SerializedName("invoiceNo")
    private String invoiceNo;
    @Expose
    @SerializedName("location")
    private String location;
    /**
     * Typed Object, so default Gson picks the runtime type from the JSON value: a string gives
     * String, a number Double, an object LinkedTreeMap and an array ArrayList. Callers must check
     * the type before casting, unlike ObjLoginResponse.rejType, which is a String.
     */
    @Expose
    @SerializedName("rejType")
    private Object rejType;
    @Expose
    @SerializedName("purchaseFromName")
    private String purchaseFromName;
    @Expose
    @SerializedName("locationName")
    private String locationName;
    @Expose
    @SerializedName("vehicleTag")
    private String vehicleTag;

    public String getDdate() {
        return ddate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getPurchaseFrom() {
        return purchaseFrom;
    }

    public String getPurchaseFromName() {
        return purchaseFromName;
    }

    public Object getRejType() {
        return rejType;
    }

    public String getVehicleTag() {
        return vehicleTag;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPurchaseFrom(String purchaseFrom) {
        this.purchaseFrom = purchaseFrom;
    }

    public void setPurchaseFromName(String purchaseFromName) {
        this.purchaseFromName = purchaseFromName;
    }

    /**
     * Accepts any object. If it is not Serializable, Java serialization of the whole record fails
     * with NotSerializableException.
     */
    public void setRejType(Object rejType) {
        this.rejType = rejType;
    }

    public void setVehicleTag(String vehicleTag) {
        this.vehicleTag = vehicleTag;
    }
}
