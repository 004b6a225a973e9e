/*
 * Gson target for a user's saved cards: the reply carries a status, a message and a list of Result
 * entries, each one card with its id, default flag, number and type. Only the list and the card
 * fields have getters.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetCardsByUser.
 */
public class BinGetCardsByUserResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Starts as an empty ArrayList because Gson builds the object with the implicit no-arg
     * constructor, so a reply without a "result" key yields an empty list. An explicit JSON null
     * still replaces it with null.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = new ArrayList<Result>();

    /**
     * @return The result
     */
    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("cardId")
        @Expose
        private Integer cardId;
        @SerializedName("isDefault")
        @Expose
        private Boolean isDefault;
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
         * @return The isDefault
         */
        public Boolean getIsDefault() {
            return isDefault;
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
