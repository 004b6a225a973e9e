/*
 * Gson target for a reply whose "result" is a plain array of strings, and getResult returns that
 * list itself.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetVehicleYear, GetVehicleMakeByYear and GetVehicleModelByYearMake.
 */
public class BinGetVehicleYear {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Starts as an empty list, so a reply without a "result" key yields an empty list rather than
     * null.
     */
    @SerializedName("result")
    @Expose
    private List<String> result = new ArrayList<String>();

    /**
     * @return The result
     */
    public List<String> getResult() {
        return result;
    }
}
