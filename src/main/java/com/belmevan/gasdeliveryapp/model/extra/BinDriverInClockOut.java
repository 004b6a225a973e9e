/*
 * Carries a push payload read by Gson with a push type id, a message text and a driver
 * availability flag, each filled from the JSON key in its annotation. All three fields are boxed,
 * so any key missing from the JSON leaves its getter returning null; callers that unbox these
 * values need to check for null first.
 */
package com.belmevan.gasdeliveryapp.model.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BinDriverInClockOut {

    @SerializedName("pushTypeId")
    @Expose
    private Integer pushTypeId;
    /**
     * The JSON key is spelled "messsage", so a payload must use that exact spelling for this field
     * to be filled.
     */
    @SerializedName("messsage")
    @Expose
    private String messsage;
    @SerializedName("isDriverAvailable")
    @Expose
    private Boolean isDriverAvailable;


    /**
     * @return The pushTypeId
     */
    public Integer getPushTypeId() {
        return pushTypeId;
    }

    /**
     * @param pushTypeId The pushTypeId
     */
    public void setPushTypeId(Integer pushTypeId) {
        this.pushTypeId = pushTypeId;
    }

    /**
     * @return The messsage
     */
    public String getMesssage() {
        return messsage;
    }

    /**
     * @param messsage The messsage
     */
    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    /**
     * @return The isDriverAvailable
     */
    public Boolean getIsDriverAvailable() {
        return isDriverAvailable;
    }

    /**
     * @param isDriverAvailable The isDriverAvailable
     */
    public void setIsDriverAvailable(Boolean isDriverAvailable) {
        this.isDriverAvailable = isDriverAvailable;
    }

}
