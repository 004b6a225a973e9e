package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of VerifyPromoCode.
 */
public class BinVerifyPromoCodeRequest {
    private Integer customerId;
    private String promoCode;
    private String deviceId;

    /**
     * @param customerId The customerId
     */
    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    /**
     * @param promoCode The promoCode
     */
    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * @param deviceId The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
