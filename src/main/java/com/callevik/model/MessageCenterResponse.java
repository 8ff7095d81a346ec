/*
 * Gson wrapper for the message center payload: the array under its key becomes the message list,
 * and getMessages returns null when the key is absent.
 */
package com.callevik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageCenterResponse {
    @SerializedName("messageCenterMessagesArrayKey")
    private List<MessageCenterModel> messages;

    public List<MessageCenterModel> getMessages() {
        return messages;
    }
}
