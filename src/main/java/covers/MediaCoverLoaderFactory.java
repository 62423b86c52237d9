/*
 * Glide model loader factory for VideoThumbnailModel. build returns a loader that accepts every
 * model and keys the cache by the model object; its fetcher reads the file's embedded picture with
 * MediaMetadataRetriever and hands Glide an in-memory stream, leaving the decoding to Glide's
 * stream decoders.
 */
package covers;

import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import thumbnail.VideoThumbnailModel;

/**
 * Lets Glide load a VideoThumbnailModel: the stream is the picture embedded in the media file.
 */
public final class MediaCoverLoaderFactory implements ModelLoaderFactory<VideoThumbnailModel, InputStream> {

    @NonNull
    @Override
    public ModelLoader<VideoThumbnailModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<VideoThumbnailModel, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(@NonNull VideoThumbnailModel model, int width, int height,
                                                       @NonNull Options options) {
                // The cache key is the model itself, so its equals and hashCode decide when two
                // loads share a cached result.
                return new LoadData<>(new ObjectKey(model), new CoverFetcher(model));
            }

            @Override
            public boolean handles(@NonNull VideoThumbnailModel model) {
                // Returning true claims every model, so this loader serves all VideoThumbnailModel
                // requests.
                return true;
            }
        };
    }

    @Override
    public void teardown() {
    }

    static final class CoverFetcher implements DataFetcher<InputStream> {
        final VideoThumbnailModel model;

        CoverFetcher(VideoThumbnailModel model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // A fresh retriever for each load, released in finally whether the load succeeds or
            // fails.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(model.path);
                byte[] picture = retriever.getEmbeddedPicture();
                // A file with no embedded picture fails the load with an IOException that names
                // the path.
                if (picture == null) {
                    callback.onLoadFailed(new IOException("No embedded picture in " + model.path));
                } else {
                    callback.onDataReady(new ByteArrayInputStream(picture));
                }
            } catch (RuntimeException e) {
                // Only runtime exceptions, such as setDataSource rejecting the path, are reported
                // as failures.
                callback.onLoadFailed(e);
            } finally {
                try {
                    // Errors from release are ignored so they cannot disturb the result already
                    // given to the callback.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device, not from a remote source.
            return DataSource.LOCAL;
        }
    }
}
