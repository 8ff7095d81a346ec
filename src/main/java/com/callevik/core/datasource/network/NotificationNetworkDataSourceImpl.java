/*
 * Fetches the message list with one blocking Retrofit call and turns any non-2xx answer into an
 * IOException. NotificationDataSource catches that exception and falls back to its cache.
 */
package com.callevik.core.datasource.network;

import com.callevik.core.datasource.network.server.services.MessageApiService;
import com.callevik.model.MessageCenterModel;
import com.callevik.model.MessageCenterResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NotificationNetworkDataSourceImpl implements NotificationNetworkDataSource {

    private final MessageApiService messageService;

    public NotificationNetworkDataSourceImpl(MessageApiService messageService) {
        this.messageService = messageService;
    }

    @Override
    public List<MessageCenterModel> getMessages() throws IOException {
        // execute runs on the calling thread and throws IOException itself when the connection
        // fails.
        Response<MessageCenterResponse> response = messageService.getMessages().execute();
        if (!response.isSuccessful()) {
            throw new IOException("Messages: HTTP " + response.code());
        }
        MessageCenterResponse body = response.body();
        // A 2xx answer with no body or no messages field gives an empty list, not an error, and
        // the caller then replaces its cache with that empty list.
        return body == null || body.getMessages() == null ? new ArrayList<>() : body.getMessages();
    }
}
