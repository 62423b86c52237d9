/*
 * Shows the device's audio files whose bucket_display_name matches a fixed bucket name, newest
 * first, and hosts an adaptive banner ad. onCreate sets the bucket name, attaches a cursor adapter
 * to the list and starts a CursorLoader. The loader callbacks build the MediaStore query and swap
 * the resulting cursor into the adapter. loadBannerAd builds the banner inside adContainer, and
 * the pause, resume and destroy callbacks forward to it once it exists.
 */
package valvidor.videotomp3converter.mediaconverter.myaudio;

import listeners.ClickListener;

import app.dispatch.TaggedDispatcher;

import app.ui.AdLayoutListener;
import app.ui.ItemClickListener;
import app.ui.MediaCursorAdapter;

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

import base.AdHost;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import androidx.loader.content.CursorLoader;

import valvidor.videotomp3converter.mediaconverter.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioSelect extends AdHost implements LoaderManager.LoaderCallbacks<Cursor> {
    public ListView listView;

    public static final int DEFAULT_VALUE = 0;

    public String bucketName;

    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public LinearLayout adContainer;
    public AdView adView;

    public R1 consentManager;

    public MediaCursorAdapter adapter;


    /**
     * Rebuilds the banner on each call. It sizes the banner to the container width in dp, falling
     * back to the window or display width, and requests a top collapsible anchored adaptive ad. It
     * needs adContainer, which onCreate assigns.
     */
    public final void loadBannerAd() {



        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Clearing first keeps repeated calls from stacking several banners in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        int newVersion = 0;
        newVersion = (int) Build.VERSION.SDK_INT;

        WindowMetrics wm = null;
        Rect bounds = null;

        // getCurrentWindowMetrics exists only from API 30, so below that bounds stays null and the
        // display width is used instead.
        if (newVersion >= 30) {
            wm = getWindowManager().getCurrentWindowMetrics();
        }

        if (newVersion >= 30) {
            bounds = wm.getBounds();
        }

        float adWidthPixels = adContainer.getWidth();

        // Falls back to the window bounds (the display width before API 30) while the container has not been measured yet
        if (adWidthPixels == 0) {
            adWidthPixels = bounds != null ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;

        // Converts pixels to dp with truncation, the unit the adaptive size call expects; for
        // example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        Log.e("===", "===" + adWidth);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // Asks AdMob for a collapsible banner that expands from the top.
        extras.putString("collapsible","top");

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        adView.loadAd(adRequest);


    }


    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the cursor the loader is about to invalidate.
        adapter.swapCursor(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audioselect_list);
        final ImageButton back = (ImageButton) findViewById(R.id.back_button);
        back.setOnClickListener(new ClickListener(this, 3));
        getIntent();

        // Must be set before initLoader below, because onCreateLoader binds it as the query
        // argument.
        bucketName = "mp3music";



        listView = (ListView) findViewById(R.id.photopicker_list);
        adapter = new MediaCursorAdapter(this, this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this, 0));
        LoaderManager loaderRegistry = LoaderManager.getInstance(this);
        // Uses loader id 1. LoaderManager reuses an existing loader with this id, so
        // onCreateLoader runs only when none exists yet.
        loaderRegistry.initLoader(1, null, this);

        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        consentManager = new R1(this);
        consentManager.a(new TaggedDispatcher(this, 2));
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        // adView stays null until loadBannerAd has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        final Cursor cursor = (Cursor) data;

        // swapCursor hands the old cursor back without closing it; the loader owns and closes the
        // cursors it delivers.
        adapter.swapCursor(cursor);


    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final String selection = "bucket_display_name=?";
        final String[] bucketNameArg = new String[] {bucketName};
        final String sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";
        // A null projection returns every column, and results are limited to the external volume.
        return new CursorLoader(this, MediaStore.Audio.Media.getContentUri("external"), null, selection, bucketNameArg, sortOrder);
    }
}
