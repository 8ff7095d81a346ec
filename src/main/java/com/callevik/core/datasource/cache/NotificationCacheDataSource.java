package com.callevik.core.datasource.cache;

import com.callevik.model.MessageCenterModel;

import java.util.List;
import java.util.Set;

/**
 * The messages last received, and which of them were shown.
 */
public interface NotificationCacheDataSource {
    List<MessageCenterModel> getMessages();

    void putMessages(List<MessageCenterModel> messages);

    Set<String> getDisplayedIds();

    void addDisplayedId(String id);
}
