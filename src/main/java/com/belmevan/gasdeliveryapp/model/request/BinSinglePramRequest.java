package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request holding only a vehicleId, which stays null unless set.
 */
public class BinSinglePramRequest {

    private Integer vehicleId;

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

}
