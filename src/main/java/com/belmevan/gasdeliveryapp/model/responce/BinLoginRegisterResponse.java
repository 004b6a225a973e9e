/*
 * Gson maps the reply to signing in or registering into this object: a status, a message and a
 * Result holding the user's profile. Result carries the user and role ids, mobile number, names
 * and email, the linked social account ids, a promo code, password and profile picture strings,
 * and four Boolean flags. Every field has a boxed or String type and no default, so whatever the
 * reply omits reads back as null. Nothing here decides which status value means success; callers
 * read getStatus and act on it.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Login, Register and SocialNetworkLogin.
 */
public class BinLoginRegisterResponse {
    /**
     * Integer, so a missing status is null rather than silently 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Null when the reply has no "result" key, and getResult passes that null straight through.
     */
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
     * A static nested class, so Gson can build it without an outer instance. It has no setters and
     * its values come only from deserialization, since Gson writes the private fields by
     * reflection.
     */
    public static class Result {
        @SerializedName("userId")
        @Expose
        private Integer userId;
        @SerializedName("roleId")
        @Expose
        private Integer roleId;
        @SerializedName("mobileNumber")
        @Expose
        private String mobileNumber;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("facebookId")
        @Expose
        private String facebookId;
        @SerializedName("googleId")
        @Expose
        private String googleId;
        @SerializedName("promoCode")
        @Expose
        private String promoCode;
        @SerializedName("password")
        @Expose
        private String password;
        @SerializedName("profilePicture")
        @Expose
        private String profilePicture;
        /**
         * The four flags are Boolean rather than boolean, so an absent flag is null, and testing
         * it directly in an if statement throws NullPointerException when it is unboxed.
         */
        @SerializedName("appNotification")
        @Expose
        private Boolean appNotification;
        @SerializedName("emailNotification")
        @Expose
        private Boolean emailNotification;
        @SerializedName("smsNotification")
        @Expose
        private Boolean smsNotification;
        @SerializedName("appLiked")
        @Expose
        private Boolean appLiked;

        /**
         * @return The userId
         */
        public Integer getUserId() {
            return userId;
        }

        /**
         * @return The roleId
         */
        public Integer getRoleId() {
            return roleId;
        }

        /**
         * @return The mobileNumber
         */
        public String getMobileNumber() {
            return mobileNumber;
        }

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
         * @return The email
         */
        public String getEmail() {
            return email;
        }

        /**
         * @return The facebookId
         */
        public String getFacebookId() {
            return facebookId;
        }

        /**
         * @return The googleId
         */
        public String getGoogleId() {
            return googleId;
        }

        /**
         * @return The promoCode
         */
        public String getPromoCode() {
            return promoCode;
        }

        /**
         * @return The password
         */
        public String getPassword() {
            return password;
        }

        /**
         * @return The profilePicture
         */
        public String getProfilePicture() {
            return profilePicture;
        }

        /**
         * @return The appNotification
         */
        public Boolean getAppNotification() {
            return appNotification;
        }

        /**
         * @return The emailNotification
         */
        public Boolean getEmailNotification() {
            return emailNotification;
        }

        /**
         * @return The smsNotification
         */
        public Boolean getSmsNotification() {
            return smsNotification;
        }

        /**
         * @return The appLiked
         */
        public Boolean getAppLiked() {
            return appLiked;
        }
    }
}
