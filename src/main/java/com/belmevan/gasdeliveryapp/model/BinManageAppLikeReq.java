package com.belmevan.gasdeliveryapp.model;

/**
 * Request body of ManageAppLike.
 */
public class BinManageAppLikeReq {
    private Integer userId;
    private Boolean appLiked;

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @param appLiked The appLiked
     */
    public void setAppLiked(Boolean appLiked) {
        this.appLiked = appLiked;
    }
}
