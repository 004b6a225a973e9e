/*
 * Gson target for the customer's open orders: a status, a message and a list of Result entries,
 * one per order, each combining driver, vehicle, payment card, fuel and delivery-location fields.
 * Gson fills every private field by reflection from the JSON key named in its @SerializedName. The
 * Java field name can therefore change freely, but the annotation text must match the server's key
 * exactly. Callers reach the data only through the getters.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetOpenOrderOfCustomer.
 */
public class BinGetOpenOrderOfCustomerResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Starts as an empty ArrayList because Gson builds the object with the implicit no-arg
     * constructor. A reply lacking "result" therefore gives an empty list, while an explicit JSON
     * null sets it to null.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = new ArrayList<Result>();

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @return The messsage
     */
    public String getMesssage() {
        return messsage;
    }

    /**
     * @return The result
     */
    public List<Result> getResult() {
        return result;
    }

    /**
     * Static nested so Gson can build each list element on its own. Every field is a boxed type,
     * so any key missing from an order leaves that field null rather than zero or false.
     */
    public static class Result {
        @SerializedName("orderId")
        @Expose
        private Integer orderId;
        @SerializedName("driverId")
        @Expose
        private Integer driverId;
        @SerializedName("driverName")
        @Expose
        private String driverName;
        @SerializedName("driverMobileNumber")
        @Expose
        private String driverMobileNumber;
        @SerializedName("deliveryTimeId")
        @Expose
        private Integer deliveryTimeId;
        @SerializedName("gasTypeId")
        @Expose
        private Integer gasTypeId;
        /**
         * The status and the other ids stay raw numbers. Comparing two of these Integer getters
         * with == compares references, which happens to work for values from -128 to 127 but gives
         * false for 200 versus 200, so use equals.
         */
        @SerializedName("orderStatusId")
        @Expose
        private Integer orderStatusId;
        /**
         * Taken from the reply as is; nothing in this class counts or resets unread messages.
         */
        @SerializedName("unreadMsgCount")
        @Expose
        private Integer unreadMsgCount;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("licencePlate")
        @Expose
        private String licencePlate;
        @SerializedName("orderNote")
        @Expose
        private String orderNote;
        /**
         * Card number and type arrive as plain text, exactly as sent; Gson turns a JSON number
         * here into its decimal text rather than failing.
         */
        @SerializedName("creditCardNumber")
        @Expose
        private String creditCardNumber;
        @SerializedName("cardType")
        @Expose
        private String cardType;
        @SerializedName("vehicleType")
        @Expose
        private String vehicleType;
        @SerializedName("vehicleSize")
        @Expose
        private String vehicleSize;
        /**
         * Kept as the server's string; this class does not parse or validate it.
         */
        @SerializedName("colorCode")
        @Expose
        private String colorCode;
        @SerializedName("deliveryAddress")
        @Expose
        private String deliveryAddress;
        /**
         * Latitude and longitude are boxed Doubles read from JSON numbers. If either key is
         * missing its getter returns null, and passing that to code expecting a primitive double
         * throws NullPointerException.
         */
        @SerializedName("deliveryLatitude")
        @Expose
        private Double deliveryLatitude;
        @SerializedName("deliveryLongitude")
        @Expose
        private Double deliveryLongitude;

        /**
         * @return The orderId
         */
        public Integer getOrderId() {
            return orderId;
        }

        /**
         * @return The driverId
         */
        public Integer getDriverId() {
            return driverId;
        }

        /**
         * @return The driverName
         */
        public String getDriverName() {
            return driverName;
        }

        /**
         * @return The driverMobileNumber
         */
        public String getDriverMobileNumber() {
            return driverMobileNumber;
        }

        /**
         * @return The deliveryTimeId
         */
        public Integer getDeliveryTimeId() {
            return deliveryTimeId;
        }

        /**
         * @return The gasTypeId
         */
        public Integer getGasTypeId() {
            return gasTypeId;
        }

        /**
         * @return The orderStatusId
         */
        public Integer getOrderStatusId() {
            return orderStatusId;
        }

        /**
         * @return The unreadMsgCount
         */
        public Integer getUnreadMsgCount() {
            return unreadMsgCount;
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
         * @return The orderNote
         */
        public String getOrderNote() {
            return orderNote;
        }

        /**
         * @return The creditCardNumber
         */
        public String getCreditCardNumber() {
            return creditCardNumber;
        }

        /**
         * @return The cardType
         */
        public String getCardType() {
            return cardType;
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
         * @return The deliveryAddress
         */
        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        /**
         * @return The deliveryLatitude
         */
        public Double getDeliveryLatitude() {
            return deliveryLatitude;
        }

        /**
         * @return The deliveryLongitude
         */
        public Double getDeliveryLongitude() {
            return deliveryLongitude;
        }
    }
}
