/*
 * Lists the videos that MediaStore records in the bucket named "mp3video", newest first, in a
 * ListView. onCreate binds a MediaCursorAdapter, starts loader 1, whose CursorLoader
 * onCreateLoader builds, and the resulting cursors reach the adapter through onLoadFinished and
 * onLoaderReset. It also runs the consent step and registers a layout listener on the ad
 * container. loadBannerAd sizes an adaptive banner to the container width, and the lifecycle
 * overrides pause, resume and destroy that banner when it exists.
 */
package valvidor.videotomp3converter.mediaconverter.vidmyplayer;

import base.AdHost;

import app.dispatch.TaggedDispatcher;

import listeners.ClickListener;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;

import androidx.loader.content.Loader;

import app.ui.ItemClickListener;
import app.ui.MediaCursorAdapter;

import video.VideoLayoutListener;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowMetrics;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.measurement.R1;

import java.util.concurrent.atomic.AtomicBoolean;

import valvidor.videotomp3converter.mediaconverter.R;

public class VidMyVideo extends AdHost implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int DEFAULT_CODE;
    public MediaCursorAdapter adapter;
    public ListView videoList;
    public LinearLayout adContainer;
    public String folderName;
    public AdView bannerAd;
    public R1 consentManager;
    public final AtomicBoolean isLoaded = new AtomicBoolean(false);

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        adContainer = findViewById(R.id.adContainer);

        ImageButton btnBack = findViewById(R.id.backButton);
        btnBack.setOnClickListener(new ClickListener(this, 5));

        Intent intent = getIntent();
        // Matched against BUCKET_DISPLAY_NAME in onCreateLoader, so only videos whose containing
        // folder has this display name are listed.
        folderName = "mp3video";



        videoList = findViewById(R.id.lv_videos);

        // Columns shown per row, paired by position with the view IDs in the to array: name into
        // video_name, resolution into video_size.
        String[] from = new String[] {
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.RESOLUTION
        };

        int[] to = new int[] {
                R.id.video_name,
                R.id.video_size
        };

        adapter = new MediaCursorAdapter(this,
                R.layout.video_name, from, to, 1);

        videoList.setAdapter(adapter);

        videoList.setOnItemClickListener(new ItemClickListener(this,1));


        // LoaderManager calls onCreateLoader for id 1 the first time and reuses the existing
        // loader and its cursor after a configuration change.
        LoaderManager.getInstance(this).initLoader(1, null, this);

        consentManager = new R1(this);

        consentManager.a(new TaggedDispatcher(this, 7));

            // A global-layout listener runs after layout passes, when adContainer has been
            // measured.
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this, 0));
    }
    /**
     * Replaces any view in adContainer with a new AdView, sizes it as an anchored adaptive banner
     * for the current orientation, and loads it.
     */
    public final void loadBannerAd() {
        // Create a new ad view.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.

        int currentapiVersion = Build.VERSION.SDK_INT;
        WindowMetrics windowMetrics = null;
        if (currentapiVersion >= Build.VERSION_CODES.R) {
            // Get the display's current WindowMetrics.
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        }

        Rect adRect;
        if (currentapiVersion >= Build.VERSION_CODES.R) {
            // Get the display's current WindowMetrics bounds.
            adRect = windowMetrics.getBounds();
        } else {
            adRect = null;
        }

        // Container width is 0 until it has been laid out; the window bounds (before API 30 the
        // display width) are used then.
        float adWidth = adContainer.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidth == 0) {
            adWidth = adRect != null ? adRect.width() : getResources().getDisplayMetrics().widthPixels;
        }

        // AdSize expects density-independent pixels: a 1080-pixel width at density 2.75 gives 392
        // dp.
        int adWidthInt = (int) (adWidth / getResources().getDisplayMetrics().density);
        Log.e("===","==="+adWidthInt);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthInt);
        bannerAd.setAdSize(adSize);

        Bundle extras = new Bundle();
        // Network extra asking for a collapsible banner that expands from the top.
        extras.putString("collapsible", "top");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        bannerAd.loadAd(adRequest);
    }
    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public final void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }
    @Override
    public final void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null projection returns every column, including the _id column that a CursorAdapter
        // needs.
        String[] projection = null;

        String date = MediaStore.Video.Media.DATE_ADDED;

        // The folder name is bound through the ? placeholder rather than written into the SQL
        // text.
        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?";
        String[] selectionArgs = new String[] { folderName };
        String sort = date + " DESC";

        // Queries the video collection of the "external" volume; the loader runs the query off the
        // main thread.
        CursorLoader loader =
                new CursorLoader(this,
                        MediaStore.Video.Media.getContentUri("external"),
                        projection, selection, selectionArgs, sort);

        return loader;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the old cursor; the loader owns its cursors and closes them
        // itself.
        adapter.swapCursor((Cursor) data);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor, so the list stops
        // reading it.
        adapter.swapCursor(null);
    }
}
