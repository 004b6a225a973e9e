package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of RemoveCard.
 */
public class BinRemoveCardRequest {
    private Integer cardId;
    private Integer userId;
    private Boolean isDefault;

    /**
     * @param cardId The cardId
     */
    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @param isDefault The isDefault
     */
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }
}
