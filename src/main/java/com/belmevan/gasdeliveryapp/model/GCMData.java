package com.belmevan.gasdeliveryapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Push payload read from the GCM "jsonData" extra and from socket messages.
 */
public class GCMData {
    @SerializedName("pushTypeId")
    @Expose
    private Integer pushTypeId;
    @SerializedName("orderId")
    @Expose
    private Integer orderId;
    @SerializedName("senderId")
    @Expose
    private Integer senderId;
    @SerializedName("senderName")
    @Expose
    private String senderName;

    /**
     * @return The pushTypeId
     */
    public Integer getPushTypeId() {
        return pushTypeId;
    }

    /**
     * @return The orderId
     */
    public Integer getOrderId() {
        return orderId;
    }

    /**
     * @return The senderId
     */
    public Integer getSenderId() {
        return senderId;
    }

    /**
     * @return The senderName
     */
    public String getSenderName() {
        return senderName;
    }
}
