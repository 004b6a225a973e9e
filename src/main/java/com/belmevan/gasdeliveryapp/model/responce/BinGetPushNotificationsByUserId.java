/*
 * Gson target for a user's notification list: a status and a message wrap a list of Result
 * entries. Each entry carries the message text, a date string, the sender's picture and name, and
 * a numeric template id. Only the list and the entry fields have getters.
 */
package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetPushNotificationsByUserId.
 */
public class BinGetPushNotificationsByUserId {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("messsage")
    @Expose
    private String messsage;
    /**
     * Empty list unless the reply carries "result"; Gson keeps the initializer because it uses the
     * implicit constructor, but a JSON null overwrites it.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = new ArrayList<Result>();

    /**
     * @return The result
     */
    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("notificationMsg")
        @Expose
        private String notificationMsg;
        /**
         * The date and the sender picture are plain strings as sent; this class does not parse the
         * date or load the picture.
         */
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("senderProfilePic")
        @Expose
        private String senderProfilePic;
        @SerializedName("senderUserName")
        @Expose
        private String senderUserName;
        /**
         * Boxed, so null if absent; use equals rather than == when comparing it with another
         * Integer.
         */
        @SerializedName("pushTemplateId")
        @Expose
        private Integer pushTemplateId;

        /**
         * @return The notificationMsg
         */
        public String getNotificationMsg() {
            return notificationMsg;
        }

        /**
         * @return The date
         */
        public String getDate() {
            return date;
        }

        /**
         * @return The senderProfilePic
         */
        public String getSenderProfilePic() {
            return senderProfilePic;
        }

        /**
         * @return The senderUserName
         */
        public String getSenderUserName() {
            return senderUserName;
        }

        /**
         * @return The pushTemplateId
         */
        public Integer getPushTemplateId() {
            return pushTemplateId;
        }
    }
}
