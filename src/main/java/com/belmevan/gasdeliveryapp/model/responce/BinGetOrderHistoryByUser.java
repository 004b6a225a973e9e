package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetOrderHistoryByUser.
 */
public class BinGetOrderHistoryByUser {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    @SerializedName("result")
    @Expose
    private List<Result> result = new ArrayList<Result>();

    /**
     * @return The result
     */
    public List<Result> getResult() {
        return result;
    }

    /**
     * Serializable: it is passed to OrderStatusActivity as the "orderdata" extra.
     */
    public static class Result implements Serializable {
        @SerializedName("orderId")
        @Expose
        private Integer orderId;
        @SerializedName("orderStatusId")
        @Expose
        private Integer orderStatusId;
        @SerializedName("deliveryAddress")
        @Expose
        private String deliveryAddress;
        @SerializedName("orderNote")
        @Expose
        private String orderNote;
        @SerializedName("promoCode")
        @Expose
        private String promoCode;
        @SerializedName("totalDiscount")
        @Expose
        private String totalDiscount;
        @SerializedName("fuelVolumeDispensed")
        @Expose
        private String fuelVolumeDispensed;
        @SerializedName("totalPayableAmount")
        @Expose
        private String totalPayableAmount;
        @SerializedName("year")
        @Expose
        private String year;
        @SerializedName("make")
        @Expose
        private String make;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("licencePlate")
        @Expose
        private String licencePlate;
        @SerializedName("vehicleNote")
        @Expose
        private String vehicleNote;
        @SerializedName("vehicleType")
        @Expose
        private String vehicleType;
        @SerializedName("vehicleSize")
        @Expose
        private String vehicleSize;
        @SerializedName("colorCode")
        @Expose
        private String colorCode;
        @SerializedName("cardType")
        @Expose
        private String cardType;
        @SerializedName("creditCardNumber")
        @Expose
        private String creditCardNumber;
        @SerializedName("gasTypeId")
        @Expose
        private Integer gasTypeId;
        @SerializedName("deliveryTimeId")
        @Expose
        private Integer deliveryTimeId;
        @SerializedName("requestDateTime")
        @Expose
        private String requestDateTime;
        @SerializedName("driverName")
        @Expose
        private String driverName;
        @SerializedName("chat")
        @Expose
        private List<Chat> chat = new ArrayList<Chat>();
    }

    /**
     * One chat message of a past order.
     */
    public static class Chat implements Serializable {
        @SerializedName("userId")
        @Expose
        private Integer userId;
        @SerializedName("message")
        @Expose
        private String message;
    }
}
