package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of AddCard.
 */
public class BinAddCardDetailsRequest {
    private Integer customerId;
    private String cardType;
    private String cardNumber;
    private String expMonth;
    private String expYear;
    private String cvv;
    private String zipCode;

    /**
     * @param customerId The customerId
     */
    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    /**
     * @param cardType The cardType
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * @param cardNumber The cardNumber
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * @param expMonth The expMonth
     */
    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    /**
     * @param expYear The expYear
     */
    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    /**
     * @param cvv The cvv
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * @param zipCode The zipCode
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
