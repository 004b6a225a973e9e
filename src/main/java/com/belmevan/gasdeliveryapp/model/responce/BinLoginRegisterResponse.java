package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Login, Register and SocialNetworkLogin.
 */
public class BinLoginRegisterResponse {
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
    }
}
