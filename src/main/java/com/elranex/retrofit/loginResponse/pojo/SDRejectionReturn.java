/*
 * Record for one item line in the arrSDRejectionReturn list. It uses the same Gson mapping and
 * Serializable support as SDCrateReturn, but is keyed by item id, item name and a sequence number
 * instead of a crate id and reference fields. Gson fills each annotated field from its JSON key,
 * leaving absent strings null and absent ints at 0. returnQty sits among the mapped fields but has
 * no annotations, so it survives Java serialization while a Gson that requires @Expose ignores it.
 */
package com.elranex.retrofit.loginResponse.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SDRejectionReturn implements Serializable {

    /**
     * Raw date string from the JSON, never parsed in this class.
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
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("itemName")
    private String itemName;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("purchaseFrom")
    private String purchaseFrom;
    @Expose
    @SerializedName("qty")
    private int qty;
    @Expose
    @SerializedName("recId")
    private int recId;
    /**
     * Primitive int like qty and recId, so rows without a sequence key all read 0. An ascending
     * sort on this value puts those rows first.
     */
    @Expose
    @SerializedName("sequence")
    private int sequence;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("subCompanyId")
    private String subCompanyId;
    @Expose
    @SerializedName("supervisorCode")
    private String supervisorCode;
    /**
     * Declared between annotated fields, but field order does not affect Gson, which matches by
     * key name. Only setReturnQty changes it in the code shown.
     */
    private int returnQty;
    @Expose
    @SerializedName("vehicleNo")
    private String vehicleNo;
    @Expose
    @SerializedName("vehicleTag")
    private String vehicleTag;

    public String getDdate() {
        return ddate;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLocation() {
        return location;
    }

    public String getPurchaseFrom() {
        return purchaseFrom;
    }

    /**
     * Returns 0 both for a real zero quantity and for a reply with no qty key.
     */
    public int getQty() {
        return qty;
    }

    public int getRecId() {
        return recId;
    }

    public int getReturnQty() {
        return returnQty;
    }

    public int getSequence() {
        return sequence;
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

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    /**
     * Stores any int, including negatives or values above qty; nothing ties it to qty.
     */
    public void setReturnQty(int returnQty) {
        this.returnQty = returnQty;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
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
