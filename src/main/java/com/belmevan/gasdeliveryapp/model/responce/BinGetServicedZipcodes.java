/*
 * Gson target for the list of serviced zip codes: a status plus a List of strings, with getters
 * for both.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetServicedZipcodes: the zip codes served.
 */
public class BinGetServicedZipcodes {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Zip codes are Strings, so contains("12345") needs an exact text match; a JSON number would
     * be stored as its digits.
     */
    @SerializedName("result")
    @Expose
    private List<String> result = new ArrayList<String>();

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @return The result
     */
    public List<String> getResult() {
        return result;
    }
}
