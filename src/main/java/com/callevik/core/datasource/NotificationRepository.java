package com.callevik.core.datasource;

import com.callevik.model.MessageCenterModel;
import com.callevik.shared.domain.model.CompletionCallback;

import java.util.List;

/**
 * The message center's messages for this app, and those still to show.
 */
public interface NotificationRepository {
    void getMessages(CompletionCallback<List<MessageCenterModel>> callback);

    void getMessagesToDisplay(CompletionCallback<List<MessageCenterModel>> callback);
}
