/*
 * Holds the reply that Gson maps into it: a status code, a message and one Result with the trim,
 * vehicle name, fuel capacity, vehicle type and vehicle size. Each field is bound to its JSON key
 * by @SerializedName, so a Java field can be renamed safely as long as the string stays the same.
 * The outer class exposes only getResult, and callers read the vehicle details through the nested
 * Result getters.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetVehicleByYearMakeModel. The vehicle name is under "vehicle" here.
 */
public class BinGetVehicleByYearMakeModelResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Null when the reply has no "result" key, so callers must check it before calling the Result
     * getters.
     */
    @SerializedName("result")
    @Expose
    private Result result;

    /**
     * @return The result
     */
    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("trim")
        @Expose
        private String trim;
        @SerializedName("vehicle")
        @Expose
        private String vehicle;
        /**
         * This is a boxed Double, so a missing fuelCapacity stays null rather than 0.0, and
         * unboxing it without a check throws NullPointerException.
         */
        @SerializedName("fuelCapacity")
        @Expose
        private Double fuelCapacity;
        @SerializedName("vehicleType")
        @Expose
        private String vehicleType;
        @SerializedName("vehicleSize")
        @Expose
        private String vehicleSize;

        /**
         * @return The trim
         */
        public String getTrim() {
            return trim;
        }

        /**
         * @return The vehicle
         */
        public String getVehicle() {
            return vehicle;
        }

        /**
         * @return The fuelCapacity
         */
        public Double getFuelCapacity() {
            return fuelCapacity;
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
    }
}
