package com.belmevan.gasdeliveryapp.model.request.chat;

/**
 * Request body of DeleteUserVehicle.
 */
public class BinDeleteUserVehicleReq {
    private Integer vehicleId;
    private Integer userId;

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
}
