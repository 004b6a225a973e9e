package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of InsertUserVehicle and UpdateUserVehicle.
 */
public class BinInsertUpdateUserVehicleRequest {
    private Integer vehicleId;
    private Integer userId;
    private Integer gasTypeId;
    private String year;
    private String make;
    private String model;
    private String trim;
    private String vehicleType;
    private String vehicleSize;
    private String vehicleName;
    private String licencePlate;
    private String colorCode;
    private String note;
    private Double fuelCapacity;

    /**
     * @return The vehicleId
     */
    public Integer getVehicleId() {
        return vehicleId;
    }

    /**
     * @param vehicleId The vehicleId
     */
    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return The gasTypeId
     */
    public Integer getGasTypeId() {
        return gasTypeId;
    }

    /**
     * @param gasTypeId The gasTypeId
     */
    public void setGasTypeId(Integer gasTypeId) {
        this.gasTypeId = gasTypeId;
    }

    /**
     * @param year The year
     */
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * @param make The make
     */
    public void setMake(String make) {
        this.make = make;
    }

    /**
     * @return The model
     */
    public String getModel() {
        return model;
    }

    /**
     * @param model The model
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @param trim The trim
     */
    public void setTrim(String trim) {
        this.trim = trim;
    }

    /**
     * @return The vehicleType
     */
    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * @param vehicleType The vehicleType
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * @return The vehicleSize
     */
    public String getVehicleSize() {
        return vehicleSize;
    }

    /**
     * @param vehicleSize The vehicleSize
     */
    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    /**
     * @param vehicleName The vehicleName
     */
    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     * @return The licencePlate
     */
    public String getLicencePlate() {
        return licencePlate;
    }

    /**
     * @param licencePlate The licencePlate
     */
    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    /**
     * @return The colorCode
     */
    public String getColorCode() {
        return colorCode;
    }

    /**
     * @param colorCode The colorCode
     */
    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * @param note The note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @param fuelCapacity The fuelCapacity
     */
    public void setFuelCapacity(Double fuelCapacity) {
        this.fuelCapacity = fuelCapacity;
    }
}
