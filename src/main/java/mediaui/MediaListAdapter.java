/*
 * Feeds a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 lists MediaItem
 * rows for a MergeAudio screen with delete, open and more actions; mode 1 shows Bitmaps as square,
 * Glide-loaded thumbnails. Creation and binding both switch on the adapter's own viewType field
 * rather than the type RecyclerView passes in, so all holders in one adapter share a type. items
 * holds MediaItem objects in mode 0 and Bitmaps in mode 1.
 */
package mediaui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.util.ArrayList;

import files.FileUtils;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.ImageViewHolder;

// 媒体列表适配器：0 为音频列表，1 为缩略图列表
public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int viewType;
    /**
     * In mode 0 this is the caller's list itself, not a copy; mode 1 starts with an empty list of
     * its own.
     */
    public final ArrayList items;
    public final Context context;

    // 缩略图列表
    public MediaListAdapter(Context context) {
        super();
        viewType = 1;
        items = new ArrayList<>();
        this.context = context;
    }

    // 音频列表
    public MediaListAdapter(MergeAudio mergeAudio, ArrayList items) {
        super();
        viewType = 0;
        // The MergeAudio screen doubles as context; OpenItemClickListener casts it back to reach
        // the preview dialog.
        context = mergeAudio;
        this.items = items;
    }

    // 返回列表项数量
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }


    // 绑定视图
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                AudioViewHolder holder = (AudioViewHolder) viewHolder;
                MediaItem item = (MediaItem) items.get(position);
                holder.titleText.setText(item.title);
                String path = item.path;
                // 提取后缀名
                String str = path;
                // lastIndexOf takes the final dot, so "/music/song.live.mp3" yields "mp3"; a path
                // with no dot gives -1 and substring throws.
                int fileNameExtIndex = str.lastIndexOf(".");
                String ext = path.substring(fileNameExtIndex);
                ext = ext.replace(".", "");
                Log.e("==", "==" + ext);
                // 信息拼接
                str = ext + " | " + item.info + " | " + FileUtils.fileDetail(new File(path));
                holder.detailText.setText(str);

                // 删除事件
                holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position));
                // 打开事件
                holder.rowLayout.setOnClickListener(new OpenItemClickListener(this, item, 0));
                // 更多事件
                holder.moreButton.setOnClickListener(new OpenItemClickListener(this, item, 1));
                return;
            default:
                ImageViewHolder tnHolder = (ImageViewHolder) viewHolder;

                // 创建布局参数，宽高为屏幕宽度的六分之一
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // On a 1080-pixel-wide screen this is 180, giving a 180 by 180 cell; integer
                // division drops any remainder.
                int width = displayMetrics.widthPixels / 6;
                int height = width;
                Log.e("==", "==" + width);
                ViewGroup.LayoutParams layoutParams  = new ViewGroup.LayoutParams(width, height);

                // tnHolder的布局配置
                ImageView tnView = tnHolder.imageView;
                tnView.setLayoutParams(layoutParams);
                tnView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // 使用Glide加载缩略图
                RequestBuilder requestBuilder = Glide.with(tnView.getContext())
                        .load((Bitmap) items.get(position))
                        .override(width, height);
                // override sizes the bitmap to the cell, and centerCrop fills it without
                // distortion, matching the ImageView's own scale type.
                requestBuilder = (RequestBuilder) requestBuilder.centerCrop();
                // No disk cache is kept for these in-memory Bitmaps.
                requestBuilder = (RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder = (RequestBuilder) requestBuilder.placeholder(2131230987);
                requestBuilder.into(tnView);

        }
    }


    // 创建ViewHolder
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // 加载布局并返回ViewHolder实例
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.items_music_audio, parent, false);
                AudioViewHolder viewHolder = new AudioViewHolder(itemView);
                // 绑定各个子视图
                viewHolder.titleText = (TextView) itemView.findViewById(R.id.music_name);
                viewHolder.detailText = (TextView) itemView.findViewById(R.id.music_detail);
                ImageView thumbnailView = (ImageView) itemView.findViewById(R.id.music_icon);
                viewHolder.deleteButton = (ImageButton) itemView.findViewById(R.id.remove_item);
                viewHolder.rowLayout = (LinearLayout) itemView.findViewById(R.id.first_item);
                viewHolder.moreButton = (ImageButton) itemView.findViewById(R.id.popup_more);
                return viewHolder;

            default:
                // Created without a size; each bind sets its layout params from the screen width.
                ImageView iconView = new ImageView(parent.getContext());
                return (new ImageViewHolder(iconView));
        }
    }

    // 回收资源
    public void recycleAndClear() {
        // Casts every item to Bitmap, so this is meant for the thumbnail adapter; on a non-empty
        // audio list it throws ClassCastException.
        for (Bitmap bmp : (ArrayList<Bitmap>) this.items) {
            // Skips bitmaps already recycled, so one freed elsewhere is not recycled twice.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        this.items.clear();
        // Rebinds to the now empty list so the view shows no rows right away.
        this.notifyDataSetChanged();
    }
}
