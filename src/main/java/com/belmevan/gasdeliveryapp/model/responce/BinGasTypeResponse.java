/*
 * Gson target for the gas-type price reply: a top-level status and message wrap one Result holding
 * three price values. Callers read them only through getters, since Gson fills the private fields
 * by reflection from the keys named in @SerializedName.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetGasTypes.
 */
public class BinGasTypeResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    @SerializedName("result")
    @Expose
    private Result result;

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @return The result
     */
    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("regularPrice")
        @Expose
        private String regularPrice;
        @SerializedName("premiumPrice")
        @Expose
        private String premiumPrice;
        @SerializedName("ultraFastUpcharge")
        @Expose
        private String ultraFastUpcharge;

        /**
         * @return The regularPrice
         */
        public String getRegularPrice() {
            return regularPrice;
        }

        /**
         * @return The premiumPrice
         */
        public String getPremiumPrice() {
            return premiumPrice;
        }

        /**
         * @return The ultraFastUpcharge
         */
        public String getUltraFastUpcharge() {
            return ultraFastUpcharge;
        }
    }
}
