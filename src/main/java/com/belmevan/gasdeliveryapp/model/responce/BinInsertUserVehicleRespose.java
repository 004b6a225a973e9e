/*
 * Gson fills this from the reply to storing a user's vehicle: a status, a message and a Result
 * describing the stored vehicle. Result carries the vehicleId from the reply along with the gas
 * type id, vehicle type and size, model, licence plate and colour code, each read through its
 * getter. Every field uses a boxed or String type with no default, so anything the reply omits
 * reads back as null. Unboxing vehicleId or gasTypeId into an int therefore needs a null check
 * first.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of InsertUserVehicle.
 */
public class BinInsertUserVehicleRespose {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Null when the reply has no "result" object, so check getResult before reaching into it.
     */
    @SerializedName("result")
    @Expose
    private Result result;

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
    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Integer rather than int, so a reply without a vehicleId is seen as null instead of a
         * false 0.
         */
        @SerializedName("vehicleId")
        @Expose
        private Integer vehicleId;
        @SerializedName("gasTypeId")
        @Expose
        private Integer gasTypeId;
        @SerializedName("vehicleType")
        @Expose
        private String vehicleType;
        @SerializedName("vehicleSize")
        @Expose
        private String vehicleSize;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("licencePlate")
        @Expose
        private String licencePlate;
        /**
         * Kept as the raw string from the reply; nothing here parses it or checks its format.
         */
        @SerializedName("colorCode")
        @Expose
        private String colorCode;

        /**
         * @return The vehicleId
         */
        public Integer getVehicleId() {
            return vehicleId;
        }

        /**
         * @return The gasTypeId
         */
        public Integer getGasTypeId() {
            return gasTypeId;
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
         * @return The colorCode
         */
        public String getColorCode() {
            return colorCode;
        }
    }
}
