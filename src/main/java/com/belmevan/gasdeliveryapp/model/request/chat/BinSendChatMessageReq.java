package com.belmevan.gasdeliveryapp.model.request.chat;

/**
 * Request body of SendChatMessage.
 */
public class BinSendChatMessageReq {
    private Integer orderId;
    private Integer chatTypeId;
    private String message;
    private Integer receiverId;
    private Integer senderId;

    /**
     * @param orderId The orderId
     */
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * @param chatTypeId The chatTypeId
     */
    public void setChatTypeId(Integer chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param receiverId The receiverId
     */
    public void setReceiverId(Integer receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * @param senderId The senderId
     */
    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }
}
