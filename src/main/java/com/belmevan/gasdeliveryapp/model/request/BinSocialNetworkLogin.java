package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of SocialNetworkLogin.
 */
public class BinSocialNetworkLogin {
    private String firstName;
    private String lastName;
    private String email;
    private String referralCode;
    private String profilePic;
    private String googleId;
    private String facebookId;
    private String deviceToken;
    private String deviceId;
    private Integer deviceTypeId;
    private Integer roleId;

    /**
     * @param firstName The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @param lastName The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param referralCode The referralCode
     */
    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    /**
     * @param profilePic The profilePic
     */
    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * @param googleId The googleId
     */
    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    /**
     * @param facebookId The facebookId
     */
    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    /**
     * @param deviceToken The deviceToken
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * @param deviceId The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param deviceTypeId The deviceTypeId
     */
    public void setDeviceTypeId(Integer deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    /**
     * @param roleId The roleId
     */
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
}
