package com.callevik.core.domain.interactor;

import com.callevik.core.datasource.NotificationRepository;
import com.callevik.model.MessageCenterModel;
import com.callevik.shared.domain.model.CompletionCallback;

import java.util.List;

/**
 * The messages still to show, first one first; the first counts as shown from now on, so each
 * message is shown once.
 */
public class MessagesToDisplayInteractorImpl extends BaseInteractor {

    private final NotificationRepository repository;

    public MessagesToDisplayInteractorImpl(NotificationRepository repository) {
        this.repository = repository;
    }

    public void execute(CompletionCallback<List<MessageCenterModel>> callback) {
        repository.getMessagesToDisplay(callback);
    }
}
