package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of UpdateFillUpRequestStatus.
 */
public class BinUpdateFillUpRequestStatusRequest {
    private Integer orderId;
    private Integer orderStatusId;
    private String cancellationReason;
    private String cancellationComment;

    /**
     * @param orderId The orderId
     */
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * @param orderStatusId The orderStatusId
     */
    public void setOrderStatusId(Integer orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    /**
     * @param cancellationReason The cancellationReason
     */
    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    /**
     * @param cancellationComment The cancellationComment
     */
    public void setCancellationComment(String cancellationComment) {
        this.cancellationComment = cancellationComment;
    }
}
