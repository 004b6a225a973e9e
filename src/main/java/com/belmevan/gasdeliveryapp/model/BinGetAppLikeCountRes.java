package com.belmevan.gasdeliveryapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetAppLikeCount. The result is the number of likes.
 */
public class BinGetAppLikeCountRes {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    @SerializedName("result")
    @Expose
    private Integer result;

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @return The result
     */
    public Integer getResult() {
        return result;
    }
}
