package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of SetDefaultCard.
 */
public class BinSetDefaultCardReq {
    private Integer userId;
    private Integer cardId;

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @param cardId The cardId
     */
    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }
}
