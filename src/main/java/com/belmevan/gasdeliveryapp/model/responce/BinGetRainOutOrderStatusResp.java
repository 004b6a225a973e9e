/*
 * Gson target for a yes/no reply shared by two calls: a status, a message and a Boolean result.
 * The status has no getter.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetRainOutOrderStatus and IsClockInDriverAvailable.
 */
public class BinGetRainOutOrderStatusResp {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Boxed Boolean: null when the key is missing, and an if (getResult()) test then throws
     * NullPointerException on unboxing.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;

    /**
     * @return The messsage
     */
    public String getMesssage() {
        return messsage;
    }

    /**
     * @return The result
     */
    public Boolean getResult() {
        return result;
    }
}
