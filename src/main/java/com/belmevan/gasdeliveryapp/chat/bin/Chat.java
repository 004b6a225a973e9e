package com.belmevan.gasdeliveryapp.chat.bin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message of an order conversation, an element of BinResChatListData's "chat" list.
 */
public class Chat {
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("dateTimeStamp")
    @Expose
    private String dateTimeStamp;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;

    /**
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return The dateTimeStamp
     */
    public String getDateTimeStamp() {
        return dateTimeStamp;
    }

    /**
     * @return The profilePic
     */
    public String getProfilePic() {
        return profilePic;
    }
}
