/*
 * Gson target for a user's vehicles, used for two replies: a status and a message wrap a list of
 * Result entries. Each entry is one vehicle with its id, gas type, descriptive fields, fuel
 * capacity and an open-order flag. Result implements Serializable, and all its field types
 * (Integer, String, Double, Boolean) are serializable too, so a vehicle can be put in an Intent
 * extra whole. Gson sets the private fields by reflection, and only getters exist.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetUserVehicleByUserId and GetFreeUserVehicleByUserId.
 */
public class BinGetUserVehicleByUserIdResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Empty ArrayList unless the reply supplies "result"; Gson keeps the initializer because it
     * uses the implicit constructor, while an explicit JSON null sets the list to null.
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
     * Serializable: it is passed to AddNewVehicleActivity as the "result" extra.
     */
    public static class Result implements Serializable {
        /**
         * Boxed id, null if missing; compare with equals, since == on two Integers above 127, such
         * as 500 and 500, compares references and yields false.
         */
        @SerializedName("vehicleId")
        @Expose
        private Integer vehicleId;
        @SerializedName("gasTypeId")
        @Expose
        private Integer gasTypeId;
        /**
         * The year and the other descriptive fields are kept as text; a year such as "2015"
         * compares correctly as a string only against other four-digit years.
         */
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
        /**
         * Free text, null if absent.
         */
        @SerializedName("note")
        @Expose
        private String note;
        @SerializedName("vehicleType")
        @Expose
        private String vehicleType;
        @SerializedName("vehicleSize")
        @Expose
        private String vehicleSize;
        @SerializedName("colorCode")
        @Expose
        private String colorCode;
        @SerializedName("trim")
        @Expose
        private String trim;
        @SerializedName("vehicleName")
        @Expose
        private String vehicleName;
        /**
         * Double read from a JSON number; null when absent, so unboxing it to a primitive double
         * throws NullPointerException.
         */
        @SerializedName("fuelCapacity")
        @Expose
        private Double fuelCapacity;
        /**
         * Boxed Boolean that may be null; Boolean.TRUE.equals(getAnyOpenOrder()) treats null as
         * false instead of throwing on unboxing.
         */
        @SerializedName("anyOpenOrder")
        @Expose
        private Boolean anyOpenOrder;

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
         * @return The note
         */
        public String getNote() {
            return note;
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
         * @return The trim
         */
        public String getTrim() {
            return trim;
        }

        /**
         * @return The vehicleName
         */
        public String getVehicleName() {
            return vehicleName;
        }

        /**
         * @return The fuelCapacity
         */
        public Double getFuelCapacity() {
            return fuelCapacity;
        }

        /**
         * @return The anyOpenOrder
         */
        public Boolean getAnyOpenOrder() {
            return anyOpenOrder;
        }
    }
}
