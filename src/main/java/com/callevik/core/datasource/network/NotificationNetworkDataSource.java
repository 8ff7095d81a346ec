package com.callevik.core.datasource.network;

import com.callevik.model.MessageCenterModel;

import java.io.IOException;
import java.util.List;

/**
 * The message server's messages; the call blocks, so it runs off the main thread.
 */
public interface NotificationNetworkDataSource {
    List<MessageCenterModel> getMessages() throws IOException;
}
