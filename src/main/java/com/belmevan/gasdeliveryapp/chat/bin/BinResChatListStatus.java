/*
 * Gson model of the GetConversationByOrderId answer: a status code, a message and a
 * BinResChatListData result, read through getStatus and getResult.
 */
package com.belmevan.gasdeliveryapp.chat.bin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetConversationByOrderId.
 */
public class BinResChatListStatus {
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The JSON key is spelled "messsage"; changing the annotation makes Gson leave this field
     * null.
     */
    @SerializedName("messsage")
    @Expose
    private String messsage;
    @SerializedName("result")
    @Expose
    private BinResChatListData result;

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @return The result
     */
    public BinResChatListData getResult() {
        return result;
    }
}
