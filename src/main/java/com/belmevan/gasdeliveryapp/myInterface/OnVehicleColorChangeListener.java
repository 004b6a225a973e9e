/*
 * Declares one callback that receives a vehicle color string.
 */
package com.belmevan.gasdeliveryapp.myInterface;

public interface OnVehicleColorChangeListener {
    void onVehicleColorChange(String vehicleColor);
}
