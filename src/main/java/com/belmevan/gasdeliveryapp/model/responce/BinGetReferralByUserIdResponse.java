/*
 * Gson target for a user's referral summary: a status and a message wrap one Result. That Result
 * holds a list of ReferralHistory entries, giving the name and registration date of each referred
 * person, plus the earned discount and the remaining balance. Gson fills everything by reflection
 * from the @SerializedName keys, and only getters exist.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetReferralByUserId.
 */
public class BinGetReferralByUserIdResponse {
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
        /**
         * Defaults to an empty list through the field initializer, which Gson keeps because it
         * constructs Result with the implicit no-arg constructor. getResult() itself is null if
         * the reply has no "result" object.
         */
        @SerializedName("referralHistory")
        @Expose
        private List<ReferralHistory> referralHistory = new ArrayList<ReferralHistory>();
        /**
         * Amounts are Strings, so a JSON 5 arrives as "5" and must be parsed before any
         * arithmetic.
         */
        @SerializedName("discountEarned")
        @Expose
        private String discountEarned;
        @SerializedName("remainingBalance")
        @Expose
        private String remainingBalance;

        /**
         * @return The referralHistory
         */
        public List<ReferralHistory> getReferralHistory() {
            return referralHistory;
        }

        /**
         * @return The discountEarned
         */
        public String getDiscountEarned() {
            return discountEarned;
        }

        /**
         * @return The remainingBalance
         */
        public String getRemainingBalance() {
            return remainingBalance;
        }
    }

    /**
     * One entry of the referral history.
     */
    public static class ReferralHistory {

        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        /**
         * The registration date is the server's text and is not parsed here.
         */
        @SerializedName("registeredDate")
        @Expose
        private String registeredDate;

        /**
         * @return The firstName
         */
        public String getFirstName() {
            return firstName;
        }

        /**
         * @return The lastName
         */
        public String getLastName() {
            return lastName;
        }

        /**
         * @return The registeredDate
         */
        public String getRegisteredDate() {
            return registeredDate;
        }
    }
}
