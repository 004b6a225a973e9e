package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of SendFillUpRequest. The coordinates are sent as strings.
 */
public class BinSendFillUpRequest {
    private Integer customerId;
    private Integer userVehicleId;
    private Integer deliveryTimeId;
    private Integer promoCodeId;
    private Integer cardId;
    private Integer referrerUserId;
    private String deliveryAddress;
    private String deliveryCity;
    private String deliveryState;
    private String deliveryZipCode;
    private String deliveryLatitude;
    private String deliveryLongitude;
    private String orderNote;
    private String deviceId;

    /**
     * @param customerId The customerId
     */
    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    /**
     * @param userVehicleId The userVehicleId
     */
    public void setUserVehicleId(Integer userVehicleId) {
        this.userVehicleId = userVehicleId;
    }

    /**
     * @param deliveryTimeId The deliveryTimeId
     */
    public void setDeliveryTimeId(Integer deliveryTimeId) {
        this.deliveryTimeId = deliveryTimeId;
    }

    /**
     * @param promoCodeId The promoCodeId
     */
    public void setPromoCodeId(Integer promoCodeId) {
        this.promoCodeId = promoCodeId;
    }

    /**
     * @param cardId The cardId
     */
    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    /**
     * @param referrerUserId The referrerUserId
     */
    public void setReferrerUserId(Integer referrerUserId) {
        this.referrerUserId = referrerUserId;
    }

    /**
     * @param deliveryAddress The deliveryAddress
     */
    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * @param deliveryCity The deliveryCity
     */
    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    /**
     * @param deliveryState The deliveryState
     */
    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    /**
     * @param deliveryZipCode The deliveryZipCode
     */
    public void setDeliveryZipCode(String deliveryZipCode) {
        this.deliveryZipCode = deliveryZipCode;
    }

    /**
     * @param deliveryLatitude The deliveryLatitude
     */
    public void setDeliveryLatitude(String deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    /**
     * @param deliveryLongitude The deliveryLongitude
     */
    public void setDeliveryLongitude(String deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    /**
     * @param orderNote The orderNote
     */
    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    /**
     * @param deviceId The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
