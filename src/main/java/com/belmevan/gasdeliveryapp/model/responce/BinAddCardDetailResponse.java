/*
 * Gson target for the reply to adding a card: a numeric status and a message, both set by
 * reflection because the class has no setters.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of AddCard.
 */
public class BinAddCardDetailResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @return The messsage
     */
    public String getMesssage() {
        return messsage;
    }
}
