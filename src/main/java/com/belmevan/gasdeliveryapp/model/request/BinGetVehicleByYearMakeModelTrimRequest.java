package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of the vehicle make, model and vehicle look-ups.
 */
public class BinGetVehicleByYearMakeModelTrimRequest {
    private String year;
    private String make;
    private String model;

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
     * @param model The model
     */
    public void setModel(String model) {
        this.model = model;
    }
}
