package valvidor.videotomp3converter.mediaconverter.selectaudiomp3.cover;

import covers.MediaCoverLoaderFactory;
import thumbnail.VideoThumbnailModel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class MediaGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // The @GlideModule annotation lets Glide's annotation processor pick this class up as the
        // app-wide module for the single Glide instance.
        super.registerComponents(context, glide, registry);
        // append adds this loader after any already registered, so Glide can load a
        // VideoThumbnailModel as an InputStream without replacing loaders for other model types.
        registry.append(VideoThumbnailModel.class, InputStream.class, new MediaCoverLoaderFactory());
    }
}
