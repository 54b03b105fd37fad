/*
 * Record for one crate entry in the arrSDCrateReturn list, filled by Gson from the key named on
 * each field and read through plain getters and setters. It implements Serializable, so whole
 * instances can go through Java serialization, which also carries returnQty, a field with no JSON
 * annotations. No method validates or converts anything: dates and codes stay as raw strings, and
 * the int fields default to 0 when their keys are absent.
 */
package com.elranex.retrofit.loginResponse.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SDCrateReturn implements Serializable {

    @Expose
    @SerializedName("crateId")
    private String crateId;
    /**
     * Kept as the raw JSON string. No date parsing happens here, so any format check is up to the
     * caller.
     */
    @Expose
    @SerializedName("ddate")
    private String ddate;
    @Expose
    @SerializedName("driverCode")
    private String driverCode;
    @Expose
    @SerializedName("invoiceNo")
    private String invoiceNo;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("purchaseFrom")
    private String purchaseFrom;
    /**
     * Primitive int: Gson leaves it at 0 when the qty key is missing or JSON null, so a real 0
     * cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName("qty")
    private int qty;
    @Expose
    @SerializedName("recId")
    private int recId;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("subCompanyId")
    private String subCompanyId;
    @Expose
    @SerializedName("supervisorCode")
    private String supervisorCode;
    @Expose
    @SerializedName("vehicleNo")
    private String vehicleNo;
    @Expose
    @SerializedName("vehicleTag")
    private String vehicleTag;
    @Expose
    @SerializedName("refInvoiceNo")
    private String refInvoiceNo;
    @Expose
    @SerializedName("refSaleOrder")
    private String refSaleOrder;

    private int returnQty;

    public String getCrateId() {
        return crateId;
    }

    public String getDdate() {
        return ddate;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getLocation() {
        return location;
    }

    public String getPurchaseFrom() {
        return purchaseFrom;
    }

    public int getQty() {
        return qty;
    }

    public int getRecId() {
        return recId;
    }

    public String getRefInvoiceNo() {
        return refInvoiceNo;
    }

    public String getRefSaleOrder() {
        return refSaleOrder;
    }

    /**
     * Returns the locally held return count, which is 0 until setReturnQty is called or a
     * returnQty key is read.
     */
    public int getReturnQty() {
        return returnQty;
    }

    public String getStatus() {
        return status;
    }

    public String getSubCompanyId() {
        return subCompanyId;
    }

    public String getSupervisorCode() {
        return supervisorCode;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleTag() {
        return vehicleTag;
    }

    public void setCrateId(String crateId) {
        this.crateId = crateId;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPurchaseFrom(String purchaseFrom) {
        this.purchaseFrom = purchaseFrom;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setRefInvoiceNo(String refInvoiceNo) {
        this.refInvoiceNo = refInvoiceNo;
    }

    public void setRefSaleOrder(String refSaleOrder) {
        this.refSaleOrder = refSaleOrder;
    }

    /**
     * Stores the value with no bound check against qty. For example, qty 5 followed by
     * setReturnQty(7) keeps 7.
     */
    public void setReturnQty(int returnQty) {
        this.returnQty = returnQty;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubCompanyId(String subCompanyId) {
        this.subCompanyId = subCompanyId;
    }

    public void setSupervisorCode(String supervisorCode) {
        this.supervisorCode = supervisorCode;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicleTag(String vehicleTag) {
        this.vehicleTag = vehicleTag;
    }
}
