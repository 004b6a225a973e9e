/*
 * Gson target for the open-order count reply: a status and a message plus a Result object whose
 * single field holds the count.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetOpenOrderCountOfCustomer.
 */
public class BinGetOpenOrderCountOfCustomer {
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
     * @return The messsage
     */
    public String getMesssage() {
        return messsage;
    }

    /**
     * @return The result
     */
    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Boxed Integer: if this key is absent the getter returns null, and if the whole result
         * object is absent getResult() returns null. Unboxing either null to int throws
         * NullPointerException.
         */
        @SerializedName("openOrderCount")
        @Expose
        private Integer openOrderCount;

        /**
         * @return The openOrderCount
         */
        public Integer getOpenOrderCount() {
            return openOrderCount;
        }
    }
}
