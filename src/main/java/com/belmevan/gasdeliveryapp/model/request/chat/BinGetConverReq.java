package com.belmevan.gasdeliveryapp.model.request.chat;

/**
 * Request body of GetConversationByOrderId.
 */
public class BinGetConverReq {
    private Integer chatTypeId;
    private Integer orderId;
    private Integer userId;

    /**
     * @param chatTypeId The chatTypeId
     */
    public void setChatTypeId(Integer chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    /**
     * @param orderId The orderId
     */
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
