/*
 * Gson fills this from the reply to checking a promo code: a status, a message and a Result giving
 * the code's type, its id and the referring user's id. Callers read these through the getters, and
 * any part the reply omits stays null.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of VerifyPromoCode.
 */
public class BinVerifyPromoCodeResponse {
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

    /**
     * codeType is kept as a plain string; the reply decides which values it takes, and nothing
     * here checks them.
     */
    public static class Result {
        @SerializedName("codeType")
        @Expose
        private String codeType;
        @SerializedName("promoCodeId")
        @Expose
        private Integer promoCodeId;
        @SerializedName("referrerUserId")
        @Expose
        private Integer referrerUserId;

        /**
         * @return The codeType
         */
        public String getCodeType() {
            return codeType;
        }

        /**
         * @return The promoCodeId
         */
        public Integer getPromoCodeId() {
            return promoCodeId;
        }

        /**
         * @return The referrerUserId
         */
        public Integer getReferrerUserId() {
            return referrerUserId;
        }
    }
}
