/*
 * Gson target for a user's past orders: a status and a message wrap a list of Result entries. Each
 * entry holds one order's address, pricing, vehicle, card, driver and request time, plus a nested
 * list of Chat messages. Result and Chat both implement Serializable, so a whole order, chat
 * included, can travel inside an Intent extra. Gson fills the private fields by reflection from
 * the JSON keys in @SerializedName, and only getters are exposed.
 */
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
    /**
     * Empty ArrayList by default, because Gson runs the implicit no-arg constructor first. A
     * missing "result" key leaves an empty list, while a JSON null replaces it with null.
     */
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
        /**
         * The promo code and discount are null when their keys are absent, as is any object field
         * here.
         */
        @SerializedName("promoCode")
        @Expose
        private String promoCode;
        /**
         * Money and volume fields are Strings, so a JSON number like 12.5 is stored as the text
         * "12.5". Any arithmetic or sorting must parse it first, since string comparison would
         * order "9" after "10".
         */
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
        /**
         * Gas type and delivery time come as numeric ids, not labels; this class holds no mapping
         * from ids to text.
         */
        @SerializedName("gasTypeId")
        @Expose
        private Integer gasTypeId;
        @SerializedName("deliveryTimeId")
        @Expose
        private Integer deliveryTimeId;
        /**
         * Timestamp kept as the server's string; this class neither parses it nor fixes a format,
         * so ordering or display is up to the caller.
         */
        @SerializedName("requestDateTime")
        @Expose
        private String requestDateTime;
        @SerializedName("driverName")
        @Expose
        private String driverName;
        /**
         * Every field type must itself be Serializable for Java serialization of the order to
         * work. The String, Integer and ArrayList fields are, and the chat list holds Chat, which
         * implements Serializable too. A field of a non-serializable type added here would make
         * writing the extra fail with NotSerializableException.
         */
        @SerializedName("chat")
        @Expose
        private List<Chat> chat = new ArrayList<Chat>();

        /**
         * @return The orderId
         */
        public Integer getOrderId() {
            return orderId;
        }

        /**
         * @return The orderStatusId
         */
        public Integer getOrderStatusId() {
            return orderStatusId;
        }

        /**
         * @return The deliveryAddress
         */
        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        /**
         * @return The orderNote
         */
        public String getOrderNote() {
            return orderNote;
        }

        /**
         * @return The promoCode
         */
        public String getPromoCode() {
            return promoCode;
        }

        /**
         * @return The totalDiscount
         */
        public String getTotalDiscount() {
            return totalDiscount;
        }

        /**
         * @return The fuelVolumeDispensed
         */
        public String getFuelVolumeDispensed() {
            return fuelVolumeDispensed;
        }

        /**
         * @return The totalPayableAmount
         */
        public String getTotalPayableAmount() {
            return totalPayableAmount;
        }

        /**
         * @return The year
         */
        public String getYear() {
            return year;
        }

        /**
         * @return The make
         */
        public String getMake() {
            return make;
        }

        /**
         * @return The model
         */
        public String getModel() {
            return model;
        }

        /**
         * @return The licencePlate
         */
        public String getLicencePlate() {
            return licencePlate;
        }

        /**
         * @return The vehicleNote
         */
        public String getVehicleNote() {
            return vehicleNote;
        }

        /**
         * @return The vehicleType
         */
        public String getVehicleType() {
            return vehicleType;
        }

        /**
         * @return The vehicleSize
         */
        public String getVehicleSize() {
            return vehicleSize;
        }

        /**
         * @return The colorCode
         */
        public String getColorCode() {
            return colorCode;
        }

        /**
         * @return The cardType
         */
        public String getCardType() {
            return cardType;
        }

        /**
         * @return The creditCardNumber
         */
        public String getCreditCardNumber() {
            return creditCardNumber;
        }

        /**
         * @return The gasTypeId
         */
        public Integer getGasTypeId() {
            return gasTypeId;
        }

        /**
         * @return The deliveryTimeId
         */
        public Integer getDeliveryTimeId() {
            return deliveryTimeId;
        }

        /**
         * @return The requestDateTime
         */
        public String getRequestDateTime() {
            return requestDateTime;
        }

        /**
         * @return The driverName
         */
        public String getDriverName() {
            return driverName;
        }

        /**
         * @return The chat
         */
        public List<Chat> getChat() {
            // Returns the list itself, not a copy, so changes a caller makes show up in this
            // Result and in anything later serialized from it.
            return chat;
        }
    }

    /**
     * One chat message of a past order.
     */
    public static class Chat implements Serializable {
        /**
         * Boxed Integer that is null when the key is missing; compare it to another Integer with
         * equals, since == on boxed values above 127 compares references.
         */
        @SerializedName("userId")
        @Expose
        private Integer userId;
        @SerializedName("message")
        @Expose
        private String message;

        /**
         * @return The userId
         */
        public Integer getUserId() {
            return userId;
        }

        /**
         * @return The message
         */
        public String getMessage() {
            return message;
        }
    }
}
