package com.callevik.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevik.FileOperations;
import com.callevik.MediaManager;
import com.callevik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The older album picker that the older and PhotoBolt screens start for a result: a list of the
 * phone's albums (FileOperations.queryFolders) in layout folder_grid. Tapping an album makes it
 * the upload album (MediaManager) and returns RESULT_OK; Done returns RESULT_OK as is, back
 * returns RESULT_CANCELED.
 */
public class FolderGridActivity extends AppCompatActivity {

    private final List<MediaFolder> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_grid);

        folders.addAll(FileOperations.INSTANCE.queryFolders(this));

        TextView noItems = findViewById(R.id.noItemsText);
        noItems.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);

        findViewById(R.id.buttonDone).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        RecyclerView list = findViewById(R.id.rvFolders);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 32, 32, 32);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MediaFolder folder = folders.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText(folder.getName() + " (" + folder.getMediaCount() + ")");
                row.setOnClickListener(v -> {
                    MediaManager.SINGLETON.setSelectedUploadAlbum(folder);
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return folders.size();
            }
        });
    }
}
