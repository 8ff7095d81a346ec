package com.callevik.core.datasource.network.server.services;

import com.callevik.model.MessageCenterResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The message server: the message center's messages.
 */
public interface MessageApiService {
    @GET("messages")
    Call<MessageCenterResponse> getMessages();
}
