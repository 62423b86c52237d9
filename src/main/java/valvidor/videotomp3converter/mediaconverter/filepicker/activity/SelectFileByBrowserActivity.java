/*
 * Browses the external storage root for files and lets the user pick them. Every navigation starts
 * a FileListLoadTask that receives the shared selection, the config's extension filter and sort
 * order, and this activity. A folder row starts a ChildCountTask the first time it is bound, to
 * fill in its counts. In single-pick mode a tapped file opens CutAudio at once. Otherwise taps
 * toggle files into selectedFiles, up to config.maxSelection, and done hands them to MergeAudio as
 * Parcelables. Back climbs one folder at a time until the storage root, then leaves the screen.
 */
package valvidor.videotomp3converter.mediaconverter.filepicker.activity;

import adapter.BaseListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.PickerConfig;
import app.filepicker.PickerStorage;
import app.filepicker.task.ChildCountTask;
import app.filepicker.task.FileListLoadTask;

import base.AdHost;

import browse.PathSegment;

import files.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.filepicker.model.EssFile;
import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;

/**
 * File picker over the storage root with the config PickerRequest set. The one-file pick
 * ("choose_type_scan") opens CutAudio with the file; the multi pick hands the checked files to
 * MergeAudio with its done button.
 */
public class SelectFileByBrowserActivity extends AdHost {

    public BaseListAdapter<EssFile> fileListAdapter;
    /**
     * Holds one PathSegment per level. Item 0 stands for the storage root itself, so
     * openBreadcrumb joins names starting at index 1. The last crumb receives the scroll offset of
     * the folder being left.
     */
    public BaseListAdapter<PathSegment> breadcrumbAdapter;
    public RecyclerView breadcrumbView;
    public RecyclerView fileListView;
    /**
     * Must end with '/', because onFileTapped appends a child name directly. While it is null,
     * onBackPressed treats the screen as being at the root.
     */
    public String currentPath;
    /**
     * Holds a single entry; every use reads index 0.
     */
    public List<String> storageRoots;
    /**
     * Set to true before each load that starts again from the storage root: at start and on the
     * storage button. It is not cleared in this class.
     */
    public boolean resetBreadcrumbs;

    /**
     * The same list goes to every FileListLoadTask and, on done, to MergeAudio. toggle keeps at
     * most config.maxSelection entries and matches them by path.
     */
    public final ArrayList<EssFile> selectedFiles = new ArrayList<>();
    public PickerConfig config;
    /**
     * Only "choose_type_scan" means single pick. Any other value, including a missing extra
     * (null), gives multi pick.
     */
    public String chooseType;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);
        config = PickerStorage.DEFAULT_CONFIG;
        chooseType = getIntent().getStringExtra("choose_type");
        storageRoots = Collections.singletonList(Environment.getExternalStorageDirectory().getAbsolutePath());

        titleView = findViewById(R.id.picker_title);
        findViewById(R.id.picker_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.picker_storage).setOnClickListener(v -> {
            // The storage button restarts the breadcrumb trail before jumping back to the root.
            resetBreadcrumbs = true;
            loadFiles(storageRoots.get(0) + "/");
        });
        View done = findViewById(R.id.picker_done);
        done.setOnClickListener(v -> {
            // With nothing checked, done does nothing and the screen stays open.
            if (!selectedFiles.isEmpty()) {
                startActivity(new Intent(this, MergeAudio.class)
                        .putParcelableArrayListExtra("extra_result_selection", selectedFiles));
                finish();
            }
        });
        // Single pick needs no done button and no count, so the title keeps its layout text.
        if (isSinglePick()) {
            done.setVisibility(View.GONE);
        } else {
            showSelectedCount();
        }

        breadcrumbView = findViewById(R.id.picker_breadcrumbs);
        breadcrumbView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        breadcrumbAdapter = new BreadcrumbAdapter();
        breadcrumbAdapter.listener = (handler, position) -> openBreadcrumb(position);
        breadcrumbView.setAdapter(breadcrumbAdapter);

        fileListView = findViewById(R.id.picker_files);
        fileListView.setLayoutManager(new LinearLayoutManager(this));
        fileListAdapter = new FileListAdapter();
        // The listener receives an adapter position, which is looked up in whatever items the list
        // holds now.
        fileListAdapter.listener = (handler, position) -> onFileTapped(fileListAdapter.items.get(position));
        fileListView.setAdapter(fileListAdapter);

        resetBreadcrumbs = true;
        loadFiles(storageRoots.get(0) + "/");
    }

    boolean isSinglePick() {
        return "choose_type_scan".equals(chooseType);
    }

    /**
     * Each call builds and starts a new task for path, which should end with '/'.
     * config.getPaths() becomes the task's extension filter and config.getCount() its sort order.
     */
    public void loadFiles(String path) {
        FileListLoadTask task = new FileListLoadTask();
        task.selectedFiles = selectedFiles;
        task.extensions = config.getPaths();
        task.directoryPath = path;
        task.sortOrder = config.getCount();
        task.activity = this;
        task.execute();
    }

    void onFileTapped(EssFile essFile) {
        if (essFile.isDirectory) {
            List<PathSegment> crumbs = breadcrumbAdapter.items;
            if (!crumbs.isEmpty()) {
                // Stores how far the folder being left was scrolled on its own crumb, before the
                // listing is replaced.
                crumbs.get(crumbs.size() - 1).scrollOffset = fileListView.computeVerticalScrollOffset();
            }
            // For example, currentPath "/r/" and a folder "Music" load "/r/Music/".
            loadFiles(currentPath + essFile.getName() + "/");
        } else if (isSinglePick()) {
            startActivity(new Intent(this, CutAudio.class).putExtra("path", essFile.path));
            // Finishing here means back from CutAudio does not land on the picker again.
            finish();
        } else {
            toggle(essFile);
        }
    }

    /**
     * Unchecking removes the first selected entry with the same path. Matching by path, not
     * identity, still finds the file if the listing holds a different EssFile object for it.
     */
    void toggle(EssFile essFile) {
        if (essFile.checked) {
            essFile.checked = false;
            for (int i = 0; i < selectedFiles.size(); i++) {
                if (selectedFiles.get(i).path.equals(essFile.path)) {
                    selectedFiles.remove(i);
                    break;
                }
            }
        } else if (selectedFiles.size() >= config.maxSelection) {
            Toast.makeText(this, "You can select up to " + config.maxSelection + " files", Toast.LENGTH_SHORT).show();
            return;
        } else {
            essFile.checked = true;
            selectedFiles.add(essFile);
        }
        // indexOf compares by identity, because EssFile does not override equals.
        fileListAdapter.notifyItemChanged(fileListAdapter.items.indexOf(essFile));
        showSelectedCount();
    }

    void showSelectedCount() {
        titleView.setText(getString(R.string.selected_count, String.valueOf(selectedFiles.size()),
                String.valueOf(config.maxSelection)));
    }

    /**
     * Rebuilds the absolute path up to the tapped crumb. Position 0 gives "root/". Position 2
     * gives "root/" plus the names of items 1 and 2, each followed by '/'.
     */
    void openBreadcrumb(int position) {
        StringBuilder path = new StringBuilder(storageRoots.get(0)).append('/');
        for (int i = 1; i <= position; i++) {
            path.append(breadcrumbAdapter.items.get(i).name).append('/');
        }
        loadFiles(path.toString());
    }

    @Override
    public void onBackPressed() {
        // java.io.File drops a trailing separator, so "/r/" and "/r" compare equal here, and back
        // at the root leaves the activity.
        if (currentPath == null || new File(currentPath).equals(new File(storageRoots.get(0)))) {
            super.onBackPressed();
        } else {
            // For example, "/r/Music/" has parent "/r", so "/r/" is loaded.
            loadFiles(new File(currentPath).getParent() + "/");
        }
    }

    /**
     * An inner class, because binding reads config and isSinglePick from the activity.
     */
    final class FileListAdapter extends BaseListAdapter<EssFile> {

        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_file, parent, false)) { };
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, EssFile essFile, List<Object> payloads) {
            View row = holder.itemView;
            TextView detail = row.findViewById(R.id.file_detail);
            if (essFile.isDirectory) {
                // A folder whose counts are still null shows a blank detail and starts a
                // ChildCountTask. The task carries the row's adapter position so its result can be
                // tied back to this row.
                if (essFile.childFileCount == null) {
                    detail.setText("");
                    ChildCountTask task = new ChildCountTask();
                    task.extensions = config.getPaths();
                    task.activity = SelectFileByBrowserActivity.this;
                    task.directoryPath = essFile.path;
                    task.position = holder.getAdapterPosition();
                    task.execute();
                } else {
                    // Once counted, the row reads, for example, "3 files, 1 folders".
                    detail.setText(essFile.childFileCount + " files, " + essFile.childFolderCount + " folders");
                }
            } else {
                detail.setText(FileUtils.formatSize(new File(essFile.path)));
            }
            // A rebind carrying the "childCountChanges" payload updates only the detail text and
            // leaves the name and checkbox alone.
            if (!payloads.contains("childCountChanges")) {
                ((TextView) row.findViewById(R.id.file_name)).setText(essFile.getName());
                CheckBox check = row.findViewById(R.id.file_check);
                // The checkbox is hidden for folders and in single-pick mode, where it would have
                // no effect.
                check.setVisibility(essFile.isDirectory || isSinglePick() ? View.GONE : View.VISIBLE);
                check.setChecked(essFile.checked);
            }
        }
    }

    /**
     * Static, since it uses nothing from the activity. Each crumb is drawn as its name followed by
     * "  >".
     */
    static final class BreadcrumbAdapter extends BaseListAdapter<PathSegment> {

        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_breadcrumb, parent, false)) { };
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, PathSegment segment, List<Object> payloads) {
            ((TextView) holder.itemView).setText(segment.name + "  >");
        }
    }
}
