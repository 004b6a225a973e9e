package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetDefaultCard. The result is null when the user has no default card.
 */
public class BinGetDefaultCardResp {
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
        @SerializedName("cardId")
        @Expose
        private Integer cardId;
        @SerializedName("cardNumber")
        @Expose
        private String cardNumber;
        @SerializedName("cardType")
        @Expose
        private String cardType;

        /**
         * @return The cardId
         */
        public Integer getCardId() {
            return cardId;
        }

        /**
         * @return The cardNumber
         */
        public String getCardNumber() {
            return cardNumber;
        }

        /**
         * @return The cardType
         */
        public String getCardType() {
            return cardType;
        }
    }
}
