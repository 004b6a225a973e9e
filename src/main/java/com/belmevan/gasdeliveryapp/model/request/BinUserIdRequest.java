package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body carrying a userId.
 */
public class BinUserIdRequest {
    private Integer userId;

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
