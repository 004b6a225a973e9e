package com.belmevan.gasdeliveryapp.model.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an order-completed push (pushTypeId 4). The colour key is "vehicleColor" here.
 */
public class BinOrderCompleted {
    @SerializedName("volumeDispensed")
    @Expose
    private String volumeDispensed;
    @SerializedName("gasType")
    @Expose
    private String gasType;
    @SerializedName("payableAmount")
    @Expose
    private String payableAmount;
    @SerializedName("completedDateTime")
    @Expose
    private String completedDateTime;
    @SerializedName("vehicleType")
    @Expose
    private String vehicleType;
    @SerializedName("vehicleSize")
    @Expose
    private String vehicleSize;
    @SerializedName("vehicleColor")
    @Expose
    private String vehicleColor;

    /**
     * @return The volumeDispensed
     */
    public String getVolumeDispensed() {
        return volumeDispensed;
    }

    /**
     * @return The gasType
     */
    public String getGasType() {
        return gasType;
    }

    /**
     * @return The payableAmount
     */
    public String getPayableAmount() {
        return payableAmount;
    }

    /**
     * @return The completedDateTime
     */
    public String getCompletedDateTime() {
        return completedDateTime;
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
     * @return The vehicleColor
     */
    public String getVehicleColor() {
        return vehicleColor;
    }
}
