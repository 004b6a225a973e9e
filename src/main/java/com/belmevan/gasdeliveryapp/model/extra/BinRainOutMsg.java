/*
 * Carries a push payload read by Gson with a push type id and a RainOutOrderStatus flag, filled
 * from the JSON keys named in the annotations. Both are boxed and stay null when their key is
 * absent.
 */
package com.belmevan.gasdeliveryapp.model.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BinRainOutMsg {
    @SerializedName("pushTypeId")
    @Expose
    private Integer pushTypeId;
    /**
     * Gson matches keys by exact case, so the JSON key must start with a capital R.
     */
    @SerializedName("RainOutOrderStatus")
    @Expose
    private Boolean RainOutOrderStatus;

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
     * @return The RainOutOrderStatus
     */
    public Boolean getRainOutOrderStatus() {
        return RainOutOrderStatus;
    }

    /**
     * @param RainOutOrderStatus The RainOutOrderStatus
     */
    public void setRainOutOrderStatus(Boolean RainOutOrderStatus) {
        this.RainOutOrderStatus = RainOutOrderStatus;
    }

}
