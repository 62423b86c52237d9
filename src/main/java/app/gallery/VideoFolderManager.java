/*
 * Groups scanned videos into folders, naming each folder by the parent directory of the video's
 * path, and drives the gallery fragment's title and grid. addVideo finds or creates the
 * FolderInfo, adding an id -1 entry ahead of the first real folder. It then files the video either
 * in videosByFolder or, if the folder matches selectedFolderName, in pendingVideos. selectFolder
 * records the choice and, when a gallery binding exists, retitles the fragment and points the grid
 * adapter at allVideos or at that folder's list. deleteRecursively is a standalone file helper.
 */
package app.gallery;

import app.dispatch.TaskRunner;
import app.core.TypedDelegate;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.measurement.R1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.items.ItemHolder;
import gallery.MediaFilter;
import thumbnails.CallbackWrapper;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;

public final class VideoFolderManager {
    public String rootPath;
    public ArrayList folders;
    public ArrayList allVideos;
    /**
     * Created lazily by addVideo. pendingFolder is set at that same moment, to the folder whose
     * video caused the creation.
     */
    public ArrayList pendingVideos;
    public FolderInfo pendingFolder;
    public TypedDelegate galleryBinding;
    public FolderInfo selectedFolder;
    public String selectedFolderName;
    public boolean isLoading;
    public MediaFilter mediaFilter;
    /**
     * Keyed by FolderInfo instance. addVideo uses the same instance that folders holds, so lookups
     * from it line up with that list.
     */
    public HashMap videosByFolder;
    /**
     * API 33 and later ask for the video-specific read permission. Earlier releases need both
     * external storage permissions.
     */
    public static final String[] REQUIRED_PERMISSIONS = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public R1 cache;
    public int pageSize;
    public VideoInfo lastVideo;
    public int thumbSize;
    public OpenGallery gallery;
    public ItemHolder folderListHolder;
    public ItemHolder videoListHolder;
    public ItemHolder itemHolder;

    /**
     * The path needs at least one slash, because the folder name is the second-to-last segment.
     * For example, /sdcard/Movies/a.mp4 gives Movies, and a path with no slash makes the index -1.
     */
    public static void addVideo(VideoFolderManager self, VideoInfo newVideo) {
        VideoFolderManager manager = self;
        VideoInfo video = newVideo;
        String videoPath = video.path;
        String[] parts = videoPath.split("/");
        String folderName = parts[parts.length - 2];
        ArrayList folderList = manager.folders;
        FolderInfo targetFolder = null;

        if (folderList != null) {
            int i = 0;
            // Matches by name alone, so two directories with the same last segment share one
            // FolderInfo.
            while (i < folderList.size()) {
                FolderInfo folderInfo = (FolderInfo) folderList.get(i);
                if (folderName.equals(folderInfo.name)) {
                    targetFolder = folderInfo;
                    break;
                }
                i++;
            }
        }

        if (targetFolder == null) {
            FolderInfo newFolder = new FolderInfo();
            newFolder.id = video.folderId;
            newFolder.dateAdded = video.dateAdded;
            newFolder.name = folderName;
            newFolder.firstVideoName = video.name;

            videoPath.substring(0, videoPath.lastIndexOf("/"));
            ArrayList currentFolders = manager.folders;

            // The first folder added is preceded by the "all videos" entry (id -1)
            if (currentFolders.size() == 0) {
                FolderInfo defaultFolder = new FolderInfo();
                defaultFolder.firstVideoName = video.name;
                defaultFolder.id = -1;
                defaultFolder.firstVideoId = video.folderId;
                currentFolders.add(defaultFolder);
            }

            currentFolders.add(newFolder);
            targetFolder = newFolder;

            // The folder list refresh is posted to the dispatcher's view, so it runs later on that
            // view's thread. It is skipped when no holder is attached.
            ItemHolder folderListHolder = manager.folderListHolder;
            if (folderListHolder != null) {
                ((View) ((Dispatcher) folderListHolder.dispatcher).view).post(new TaskRunner(folderListHolder, 7));
            }
        }

        List list = null;
        HashMap videoMap = manager.videosByFolder;

        // A folder seen for the first time gets a new list stored at once, so later calls append
        // to that same list.
        if (videoMap.containsKey(targetFolder)) {
            List existingList = (List) videoMap.get(targetFolder);
            if (existingList == null) {
                list = new ArrayList();
            } else {
                list = existingList;
            }
        } else {
            list = new ArrayList();
            videoMap.put(targetFolder, list);
        }

        // Videos for the selected folder go to pendingVideos instead of the folder's list.
        // videoCount then mirrors the size of pendingVideos rather than the size of the map list.
        if (TextUtils.equals(manager.selectedFolderName, targetFolder.name)) {
            if (manager.pendingVideos == null) {
                manager.pendingVideos = new ArrayList();
                manager.pendingFolder = targetFolder;
            }
            manager.pendingVideos.add(video);
            targetFolder.videoCount = manager.pendingVideos.size();
        } else {
            list.add(video);
            targetFolder.videoCount = list.size();
        }
    }

    public final void selectFolder(FolderInfo targetFolder) {
        VideoFolderManager manager = this;

        // Returns only when there is neither a new nor a current selection. A null argument while
        // something is selected clears the selection.
        if (targetFolder == null && manager.selectedFolder == null) {
            return;
        }

        manager.selectedFolder = targetFolder;
        TypedDelegate binding = manager.galleryBinding;

        if (binding != null) {
            OpenGallery fragment = (OpenGallery) binding.target;
            // The title and grid follow the fragment's folderManager selection, not necessarily
            // this instance's.
            FolderInfo selected = fragment.folderManager.selectedFolder;

            if (selected != null) {
                // The id -1 entry shows a string resource as its title and lists allVideos. Real
                // folders show their own name and their list from videosByFolder.
                if (selected.id == -1) {
                    fragment.titleText.setText(fragment.getString(2131951792));
                } else {
                    fragment.titleText.setText(selected.name);
                }

                CallbackWrapper gridHolder = fragment.callbackWrapper;
                Object folderId = null;
                int vectorClause = selected.id;

                if (vectorClause == -1) {
                    VideoFolderManager scanner = (VideoFolderManager) gridHolder.manager;
                    MediaListAdapter currentAdapter = (MediaListAdapter) gridHolder.adapter;
                    // The adapter's items are replaced and refreshed, then the same list goes to
                    // submitItems. Both steps use the manager held by the grid holder.
                    currentAdapter.items = scanner.allVideos;

                    MediaListAdapter updatedAdapter = (MediaListAdapter) gridHolder.adapter;
                    updatedAdapter.refresh();

                    gridHolder.submitItems(scanner.allVideos);
                } else {
                    VideoFolderManager scanner = (VideoFolderManager) gridHolder.manager;
                    MediaListAdapter currentAdapter = (MediaListAdapter) gridHolder.adapter;

                    // A folder with no entry in videosByFolder gives the adapter null items.
                    folderId = scanner.videosByFolder.get(selected);
                    currentAdapter.items = (List) folderId;

                    MediaListAdapter updatedAdapter = (MediaListAdapter) gridHolder.adapter;
                    updatedAdapter.refresh();

                    gridHolder.submitItems((List) scanner.videosByFolder.get(selected));
                }
            }
        }
    }

    // Deletes a file, or a directory together with all of its contents
    public static boolean deleteRecursively(File fileOrDir) {
        // Children are deleted first because File.delete fails on a non-empty directory. Their
        // results are ignored, so the returned value reflects only this path's own delete.
        if (fileOrDir.isDirectory()) {
            File[] files = fileOrDir.listFiles();
            // listFiles returns null on an I/O error. In that case only the final delete is
            // attempted.
            if (files != null) {
                for (File element : files) {
                    deleteRecursively(element);
                }
            }
        }
        return fileOrDir.delete();
    }
}
