/*
 * Forwards straight to the repository's getMessages, so fetching, caching, filtering and the
 * main-thread callback all happen there.
 */
package com.callevik.core.domain.interactor;

import com.callevik.core.datasource.NotificationRepository;
import com.callevik.model.MessageCenterModel;
import com.callevik.shared.domain.model.CompletionCallback;

import java.util.List;

/**
 * The message center's messages for this app: Android ones for its version.
 */
public class GetAllMessagesInteractorImpl extends BaseInteractor {

    private final NotificationRepository repository;

    public GetAllMessagesInteractorImpl(NotificationRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns at once; the result or error arrives later through callback.
     */
    public void execute(CompletionCallback<List<MessageCenterModel>> callback) {
        repository.getMessages(callback);
    }
}
