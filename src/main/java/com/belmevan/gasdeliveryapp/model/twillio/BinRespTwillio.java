package com.belmevan.gasdeliveryapp.model.twillio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the SMS service's Messages.json; only the body is read.
 */
public class BinRespTwillio {
    @SerializedName("body")
    @Expose
    private String body;

    /**
     * @return The body
     */
    public String getBody() {
        return body;
    }
}
