/*
 * Holds a chat list response as Gson reads it: the unread message count and the list of Chat
 * entries, each filled from the JSON key named in its annotation, with plain getters and setters.
 */
package com.belmevan.gasdeliveryapp.chat.bin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BinResChatListData {
    @SerializedName("unreadMsgCount")
    @Expose
    private Integer unreadMsgCount;
    /**
     * Starts as an empty list, so when the JSON has no "chat" key the getter returns an empty list
     * rather than null.
     */
    @SerializedName("chat")
    @Expose
    private List<Chat> chat = new ArrayList<Chat>();

    /**
     * @return The unreadMsgCount
     */
    public Integer getUnreadMsgCount() {
        return unreadMsgCount;
    }

    /**
     * @param unreadMsgCount The unreadMsgCount
     */
    public void setUnreadMsgCount(Integer unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    /**
     * @return The chat
     */
    public List<Chat> getChat() {
        return chat;
    }

    /**
     * @param chat The chat
     */
    public void setChat(List<Chat> chat) {
        this.chat = chat;
    }

}
