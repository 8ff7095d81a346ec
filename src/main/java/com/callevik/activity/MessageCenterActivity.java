/*
 * Lists message center entries in a vertical RecyclerView, with a progress bar shown until the
 * data arrives. onCreate inflates the layout, sets up the toolbar, binds the view fields and then
 * calls init. init asks an interactor built on the injected notification repository for all
 * messages. On success the list gets an adapter and dividers and the progress bar is hidden; on
 * any error the screen closes.
 */
package com.callevik.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callevik.R;
import com.callevik.adapter.MessageCenterAdapter;
import com.callevik.core.datasource.NotificationRepository;
import com.callevik.core.domain.interactor.GetAllMessagesInteractorImpl;
import com.callevik.core.manager.DependencyInjectionManager;
import com.callevik.model.MessageCenterModel;
import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.error.ErrorCore;

import java.util.List;
import java.util.Objects;

public class MessageCenterActivity extends CalleVikBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.message_center_activity_rv)
    RecyclerView messageCenterRv;

    @BindView(R.id.message_center_progress_view)
    ContentLoadingProgressBar progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_center_activity);
        setupToolbar();

        // Must follow setContentView, because binding looks the views up in the window's content,
        // and must come before init, which uses both fields.
        ButterKnife.bind(this);
        init();
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void init() {
        messageCenterRv.setLayoutManager(new LinearLayoutManager(this));

        // Shown before the request so the wait is visible; only the success path hides it.
        progressView.setVisibility(View.VISIBLE);

        final NotificationRepository notificationRepository = DependencyInjectionManager.getInstance().notificationRepository();

        new GetAllMessagesInteractorImpl(notificationRepository).execute(new CompletionCallback<List<MessageCenterModel>>() {
            @Override
            public void onSuccess(List<MessageCenterModel> data) {
                MessageCenterAdapter adapter = new MessageCenterAdapter(MessageCenterActivity.this, data);
                messageCenterRv.setAdapter(adapter);
                // Added inside the callback, so each successful load adds one divider decoration.
                messageCenterRv.addItemDecoration(new DividerItemDecoration(MessageCenterActivity.this, LinearLayoutManager.VERTICAL));

                progressView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(ErrorCore<?> error) {
                // The error is not shown to the user; the screen simply closes.
                finish();
            }
        });
    }

}
