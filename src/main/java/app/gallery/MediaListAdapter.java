/*
 * Feeds a RecyclerView video rows or folder rows, chosen once by the constructor argument.
 * onCreateViewHolder inflates the matching layout, copies thumbnailLoader into the holder, stores
 * the holder as the view's tag and registers the adapter as click listener. onBindViewHolder fills
 * it, loading a thumbnail file with Glide or else registering a callback with the loader and
 * submitting a task to its executor. onClick reads the tag back for the position: a video click
 * starts CutMP3Vid or VidCut and moves the highlight, and a folder click dismisses the Dispatcher
 * and hands the folder to the manager. items and thumbnailLoader must be set before rows are
 * bound.
 */
package app.gallery;

import app.core.TypedDelegate;

import thumbnails.CallbackWrapper;
import thumbnails.ItemClickHandler;
import thumbnails.ThumbnailLoader;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.bumptech.glide.RequestBuilder;

import app.items.ItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;
import valvidor.videotomp3converter.mediaconverter.vidcon.VidCut;

import androidx.recyclerview.widget.RecyclerView;

import media.OutputSettings;

import util.AppHelper;

public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
{
    /**
     * Row drawn as activated in video mode, starting at 0; in folder mode onBindViewHolder writes
     * this number into row 0's count text.
     */
    public int selectedPosition;
    /**
     * Holds VideoInfo rows in mode 0 and FolderInfo rows otherwise; mode 0 calls size() on it
     * without a null check, so it must be assigned before the list is laid out.
     */
    public List items;
    /**
     * Adapter-wide mode fixed at construction, 0 for videos and any other value for folders; it is
     * separate from the per-row type RecyclerView passes in.
     */
    public final int viewType;
    /**
     * Copied into each holder when it is created, so replacing it later affects only holders made
     * afterwards.
     */
    public ThumbnailLoader thumbnailLoader;
    /**
     * Cast per mode in onClick: a TypedDelegate whose target is a CallbackWrapper for videos, an
     * ItemClickHandler for folders; when null, a video click only moves the selection and a folder
     * click does nothing.
     */
    public Object clickHandler;

    public MediaListAdapter(int i)
    {
        super();
        viewType = i;
    }

    @Override
    public final int getItemCount()
    {
        int size;
        switch (viewType)
        {
        case 0:
            size = items.size();
            break;
        default:
            ArrayList items = (ArrayList) this.items;
            // Folder mode accepts a null list and reports zero rows.
            size = items != null ? items.size() : 0;
            break;
        }
        return size;
    }

    @Override
    public int getItemViewType(int i)
    {
        int viewType;
        switch (this.viewType)
        {
        case 0:
            // In mode 0 every row reports view type 1; the folder mode uses super.getItemViewType.
            viewType = 1;
            break;
        default:
            viewType = super.getItemViewType(i);
            break;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (viewType)
        {
        case 0:
            boolean selected = selectedPosition == position;
            ThumbnailHolder thumb = (ThumbnailHolder) holder;
            VideoInfo video = getItem(position);
            ImageView thumbnailView = thumb.thumbnail;
            // getItem gives null for a position outside items; such a row gets the placeholder,
            // its duration box is left as it was, and only the activated state is updated.
            if (video == null)
            {
                thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                thumbnailView.setImageResource(R.drawable.placeholder);
            }
            else
            {
                thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                loadThumbnail:
                {
                    String path = video.path;
                    // Loads from the file only when the path is set and the file exists; otherwise
                    // the box is grey and a thumbnail is built in the background.
                    if (path != null && AppHelper.fileExists(path))
                    {
                        // The cast on the next line expects loadImage to have left a Glide
                        // RequestBuilder in target, which into() then binds to this view.
                        TypedDelegate helper = new TypedDelegate(11, false);
                        helper.loadImage(thumbnailView.getContext(), "file://" + video.path);
                        ((RequestBuilder) helper.target).into(thumbnailView);
                        // Leaves the labelled block so the background path is skipped; the
                        // duration handling after the block runs either way.
                        break loadThumbnail;
                    }

                    // no usable file: show a grey box and generate the thumbnail in the background
                    thumbnailView.setImageDrawable(new ColorDrawable(Color.GRAY));
                    int mediaType = video.mediaType;
                    int mediaId = video.mediaId;
                    ThumbnailCallback callback = new ThumbnailCallback(thumb, video, 1);
                    ThumbnailLoader loader = thumb.loader;
                    // Type in the high 16 bits and id in the low ones: mediaType 1 and mediaId 42
                    // give 65536 + 42 = 65578.
                    int key = mediaType << 16 | mediaId;
                    // The callback is put in the loader's map before the task is submitted, so it
                    // is already registered when the task starts.
                    ThumbnailTask task = new ThumbnailTask(loader, mediaType, mediaId, 0);
                    ((HashMap) loader.callbacks).put(key, callback);
                    ((ThreadPoolExecutor) loader.executor).execute(task);
                }

                // Treated as milliseconds; 0 hides the duration box, which matters because holders
                // are reused and may still show the previous row's box.
                int duration = video.duration;
                View durationContainer = thumb.durationContainer;
                if (duration == 0)
                {
                    durationContainer.setVisibility(View.GONE);
                }
                else
                {
                    durationContainer.setVisibility(View.VISIBLE);
                    if (duration != 0)
                    {
                        Object[] objArr = new Object[2];
                        // Rounded to whole seconds first: 125400 ms gives 125.4, which rounds to
                        // 125 and shows as 2:05.
                        int totalSeconds = Math.round(duration / 1000.0f);
                        int minutes = totalSeconds / 60;
                        int seconds = totalSeconds % 60;
                        objArr[0] = minutes;
                        objArr[1] = seconds;
                        thumb.durationText.setText(String.format(String.format("%d:%02d", objArr)));
                    }
                }
            }

            // Set on every video-mode bind, placeholder rows included, so a reused holder does not
            // keep a stale highlight.
            thumb.itemView.setActivated(selected);
            break;
        default:
            FolderHolder folderHolder = (FolderHolder) holder;
            FolderInfo folder = null;

            // Same bounds check as getItem; out of range leaves folder null and the row's views
            // untouched, apart from row 0's count.
            if (position >= 0 && position < ((ArrayList) items).size())
            {
                folder = ((ArrayList<FolderInfo>) items).get(position);
            }

            if (folder != null)
            {
                // Id -1 marks the entry labelled with the all_videos string instead of a folder
                // name.
                if (folder.id == -1)
                {
                    folderHolder.nameText.setText(folderHolder.nameText.getResources().getString(R.string.all_videos));
                }
                else
                {
                    folderHolder.nameText.setText(folder.name);
                }

                int videoCount = folder.videoCount;
                folderHolder.countText.setText(String.valueOf(videoCount));

                ImageView foldThumb = folderHolder.thumbnail;
                // Unlike video mode, the file's existence is not checked here; any non-null path
                // goes straight to Glide.
                if (folder.thumbnailPath != null)
                {
                    String uri = "file://" + folder.thumbnailPath;

                    TypedDelegate helper = new TypedDelegate(11, false);
                    helper.loadImage(foldThumb.getContext(), uri);
                    ((RequestBuilder) helper.target).into(foldThumb);
                }
                else
                {
                    foldThumb.setImageDrawable(new ColorDrawable(Color.GRAY));
                    int mediaType = folder.mediaType;
                    int folderId = folder.id;
                    // The folder's first video id goes to the task as its last argument, where
                    // video mode passes 0.
                    int fallbackId = folder.firstVideoId;
                    ThumbnailCallback callback = new ThumbnailCallback(folderHolder, folder, 0);
                    ThumbnailLoader loader = folderHolder.loader;
                    // Built the same way as the video key, but from the folder id.
                    int key = mediaType << 16 | folderId;
                    ThumbnailTask task = new ThumbnailTask(loader, mediaType, folderId, fallbackId);
                    ((HashMap) loader.callbacks).put(key, callback);
                    ((ThreadPoolExecutor) loader.executor).execute(task);
                }
            }
            // Runs after the count was filled in, so row 0 shows selectedPosition rather than its
            // folder's video count.
            if (position == 0)
            {
                folderHolder.countText.setText(String.valueOf(selectedPosition));
            }
            break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Branches on the adapter's mode; the viewType parameter is not used.
        switch (this.viewType)
        {
        case 0:
            // Inflated against parent without attaching, so its layout params fit the
            // RecyclerView, which attaches the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_video, parent, false);
            ThumbnailHolder holder = new ThumbnailHolder(itemView);
            holder.loader = thumbnailLoader;
            holder.thumbnail = itemView.findViewById(R.id.thumbnailImage);
            holder.durationText = itemView.findViewById(R.id.durationText);
            holder.durationContainer = itemView.findViewById(R.id.durationContainer);
            // The holder is kept as the tag because onClick receives only the view and needs the
            // holder's adapter position.
            itemView.setTag(holder);
            itemView.setOnClickListener(this);
            return holder;
        default:
            View fView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_folder, null, false);
            FolderHolder folderHolder = new FolderHolder(fView);
            LinearLayout llFolder = fView.findViewById(R.id.llFolder);
            ImageView imgFolder = fView.findViewById(R.id.imgFolder);
            folderHolder.thumbnail = imgFolder;
            TextView tvName = fView.findViewById(R.id.tvName);
            folderHolder.nameText = tvName;
            TextView tvCount = fView.findViewById(R.id.tvCount);
            folderHolder.countText = tvCount;
            folderHolder.loader = thumbnailLoader;
            fView.setTag(folderHolder);
            fView.setOnClickListener(this);
            return folderHolder;
        }
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    /**
     * Returns null for negative or too-large positions, RecyclerView.NO_POSITION included; items
     * itself must not be null.
     */
    public VideoInfo getItem(int position)
    {
        if (position >= 0 && position < items.size())
        {
            return (VideoInfo) items.get(position);
        }
        return null;
    }

    @Override
    public final void onClick(View v)
    {
        switch (viewType)
        {
        case 0:
            // The position comes from the holder stored as the view tag in onCreateViewHolder.
            int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            if (clickHandler != null)
            {
                Log.d("active", "onItemClick");

                TypedDelegate listener = (TypedDelegate) clickHandler;
                // For a holder being removed getAdapterPosition returns RecyclerView.NO_POSITION
                // (-1), so video is null and the not-found toast is shown.
                VideoInfo video = getItem(position);
                VideoFolderManager callback = ((VideoFolderManager) ((CallbackWrapper) listener.target).manager);
                // Only the first video clicked is recorded; later clicks leave lastVideo
                // unchanged.
                if (callback.lastVideo == null)
                {
                    callback.lastVideo = video;
                }

                ItemHolder holder = callback.videoListHolder;
                // Nothing opens while AppHelper.isFastClick() returns true, but the selection below
                // still changes.
                if (holder != null && !AppHelper.isFastClick())
                {
                    // The holder's dispatcher serves as the OpenGallery activity that shows the
                    // toasts and starts the next screen.
                    OpenGallery page = ((OpenGallery) holder.dispatcher);
                    if (video == null)
                    {
                        Toast.makeText(page, "Media files are not found", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        String path;
                        // 0 is View.VISIBLE: the extra named path carries the search text when the
                        // box is shown and not empty, otherwise the video title.
                        if (page.searchEdit.getVisibility() == 0)
                        {
                            path = page.searchEdit.getText().toString();
                            if (TextUtils.isEmpty(path))
                            {
                                path = video.title;
                            }
                        }
                        else
                        {
                            path = video.title;
                        }

                        // Only all lower-case or all upper-case gif endings are matched; title and
                        // mimeType must both be non-null here.
                        if (!video.title.endsWith("gif") && !video.title.endsWith("GIF"))
                        {
                            if (video.mimeType.startsWith("image"))
                            {
                                Log.e("===Image Path", "===" + path);
                                Toast.makeText(page, "Images files are not supported", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // Mode 2 opens VidCut; mode 1 and every other value open
                                // CutMP3Vid.
                                int mode = OutputSettings.mode;
                                if (mode == 1)
                                {
                                    Intent intent = new Intent(page, CutMP3Vid.class);
                                    intent.putExtra("path", path);
                                    page.startActivity(intent);
                                }
                                else if (mode == 2)
                                {
                                    Intent intent2 = new Intent(page, VidCut.class);
                                    intent2.putExtra("path", path);
                                    page.startActivity(intent2);
                                }
                                else
                                {
                                    Intent intent3 = new Intent(page, CutMP3Vid.class);
                                    intent3.putExtra("path", path);
                                    page.startActivity(intent3);
                                }
                            }
                        }
                        else
                        {
                            Toast.makeText(page, R.string.gif_not_supported, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            // Runs even without a click handler; only a different row changes the selection, and
            // both new and previous positions are redrawn.
            int prev = selectedPosition;
            if (prev != position)
            {
                selectedPosition = position;
                notifyItemChanged(position);
                notifyItemChanged(prev);
            }
            break;
        default:
            int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            if (clickHandler != null)
            {
                Log.d("active", "onItemClick");

                ItemClickHandler handler = (ItemClickHandler) clickHandler;
                FolderInfo folder = null;

                // An out-of-range position leaves folder null, and that null is still passed to
                // selectFolder after the Dispatcher is dismissed.
                if (pos >= 0 && pos < ((ArrayList) items).size())
                {
                    folder = ((ArrayList<FolderInfo>) items).get(pos);
                }

                ((Dispatcher) handler.dispatcher).dismiss();
                ((VideoFolderManager) handler.manager).selectFolder(folder);
                Log.d("active", "onItemClick1");
            }
            break;
        }
    }
}
