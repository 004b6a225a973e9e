package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body carrying a customerId.
 */
public class BinCustomerIdRequest {
    private Integer customerId;

    /**
     * @param customerId The customerId
     */
    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }
}
