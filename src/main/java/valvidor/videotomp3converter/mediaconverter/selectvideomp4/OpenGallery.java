/*
 * Shows the device's videos in a three-column grid, with a popup list for switching folders and a
 * native ad container. onCreate wires everything by hand: a VideoFolderManager holds the video and
 * folder lists, and one ThumbnailLoader with its own three-thread pool serves both adapters. A
 * Dispatcher owns the folder popup, and the grid and popup adapters are handed the manager's
 * allVideos and folders lists directly. Scanning starts only when
 * VideoFolderManager.REQUIRED_PERMISSIONS are already granted. Results with request codes 3001 and
 * 3002 are tagged and passed on to this activity's caller, and onDestroy releases the ad, the scan
 * task, the pool and the popup.
 */
package valvidor.videotomp3converter.mediaconverter.selectvideomp4;

import app.core.TypedDelegate;

import app.dispatch.TaggedDispatcher;

import app.items.ItemHolder;

import executors.RejectHandler;

import gallery.BackgroundTask;
import app.gallery.ClickDispatcher;
import app.gallery.Dispatcher;
import gallery.GalleryScrollListener;
import gallery.GalleryTouchListener;
import gallery.MediaFilter;
import app.gallery.MediaListAdapter;
import gallery.SpacingDecoration;
import app.gallery.VideoFolderManager;

import app.player.AdLoadErrorLogger;

import thumbnails.CallbackWrapper;
import thumbnails.ItemClickHandler;
import thumbnails.ThumbnailLoader;

import consent.AdLoadChecker;

import ads.MobileAdsInitListener;
import ads.NativeAdListener;

import listeners.ClickListener;

import pub.devrel.easypermissions.EasyPermissions;

import androidx.recyclerview.widget.DividerItemDecoration;

import display.DisplayConverter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.measurement.R1;

import base.AdHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.gallery.WrapContentGridLayoutManager;

public class OpenGallery extends AdHost implements View.OnClickListener {

    public RecyclerView recyclerView;
    public VideoFolderManager folderManager;
    public ThumbnailLoader thumbnailLoader;
    public TextView titleText;
    public ImageButton backButton;
    public EditText searchEdit;
    public Dispatcher folderDispatcher;
    public CallbackWrapper callbackWrapper;
    /**
     * Zero, passed as the int argument to several constructors here and used as the thumbnail
     * pool's keep-alive time.
     */
    public static final int DEFAULT_VALUE = 0;
    public FrameLayout adContainer;
    public NativeAd nativeAd;
    /**
     * Created in onCreate; its b field is read as an AdLoadChecker to decide whether the Mobile
     * Ads SDK is initialized.
     */
    public R1 consentManager;

    /**
     * Builds one native ad request for the given activity. NativeAdListener receives the loaded
     * ad, video assets start muted, AdLoadErrorLogger(2) listens for load events, and loadAd sends
     * an empty AdRequest.
     */
    public static void loadNativeAd(OpenGallery openGallery) {
        AdLoader.Builder builder = new AdLoader.Builder(openGallery, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(new NativeAdListener(openGallery));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(optionsBuilder.build());

        builder.withAdListener(new AdLoadErrorLogger(2)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. On OK the intent is tagged with
        // result_type 4001 (4002 for request 3002) and passed to this activity's caller before
        // finishing; a null intent is still forwarded, just untagged. On cancel only the result is
        // set and the gallery stays open, and other result codes are ignored.
        if (requestCode == 3001) {
            if (resultCode == -1) {
                if (intent != null) {
                    intent.putExtra("result_type", 4001);
                }
                setResult(-1, intent);
                finish();
                return;
            } else if (resultCode == 0) {
                setResult(0);
                return;
            } else {
                return;
            }
        }
        if (requestCode == 3002) {
            if (resultCode == -1) {
                if (intent != null) {
                    intent.putExtra("result_type", 4002);
                }
                setResult(-1, intent);
                finish();
                return;
            } else if (resultCode == 0) {
                setResult(0);
            } else {
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_gallery);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view_gallery);
        TextView textView = (TextView) findViewById(R.id.text_view_title);
        this.titleText = textView;
        textView.setText(R.string.select_file);
        ImageButton imageButton = (ImageButton) findViewById(R.id.button_back);
        this.backButton = imageButton;
        this.searchEdit = (EditText) findViewById(R.id.edit_text_mp4);
        imageButton.setOnClickListener(this);
        Object obj = VideoFolderManager.REQUIRED_PERMISSIONS;
        ItemHolder itemHolder = new ItemHolder(11);
        VideoFolderManager videoFolderManager = new VideoFolderManager();
        videoFolderManager.videosByFolder = new HashMap<>();
        videoFolderManager.allVideos = new ArrayList<>();
        videoFolderManager.folders = new ArrayList<>();
        // The manager is filled field by field, so each list must exist here before the adapters
        // below are bound to it; isLoading starts true because no scan has run yet.
        videoFolderManager.isLoading = true;
        videoFolderManager.pageSize = 2000;
        videoFolderManager.thumbSize = 600000;
        videoFolderManager.itemHolder = itemHolder;
        videoFolderManager.mediaFilter = new MediaFilter(videoFolderManager, this);
        videoFolderManager.gallery = this;
        // The app-specific Movies directory on external storage is preferred, with the internal
        // files directory as fallback; rootPath is left null and a toast shown only when both are
        // null.
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (externalFilesDir == null) {
            externalFilesDir = getFilesDir();
        }
        if (externalFilesDir != null) {
            videoFolderManager.rootPath = externalFilesDir.getPath();
        } else {
            videoFolderManager.rootPath = null;
            Toast.makeText(this, getString(R.string.no_application_path_found), Toast.LENGTH_SHORT).show();
        }
        this.folderManager = videoFolderManager;
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(DEFAULT_VALUE);
        thumbnailLoader.callbacks = new HashMap<>();
        // Created on the UI thread inside onCreate, so the no-argument Handler is bound to the
        // main looper.
        thumbnailLoader.handler = new Handler();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<Runnable>();
        RejectHandler rejectHandler = new RejectHandler(1);
        // Three core and three maximum threads with an unbounded queue make a fixed pool. Extra
        // thumbnail jobs wait in the queue instead of adding threads, so RejectHandler is reached
        // only once the pool has been shut down.
        thumbnailLoader.executor = new ThreadPoolExecutor(3, 3,
                DEFAULT_VALUE, timeUnit, linkedBlockingQueue, rejectHandler);
        thumbnailLoader.resolver = getApplicationContext().getContentResolver();
        this.thumbnailLoader = thumbnailLoader;
        View spinnerView = findViewById(R.id.spinner_folders);
        ThumbnailLoader thumbnailLoader2 = this.thumbnailLoader;
        VideoFolderManager videoFolderManager2 = this.folderManager;
        Dispatcher dispatcher = new Dispatcher(DEFAULT_VALUE);
        dispatcher.view = spinnerView;
        // The popup_folder layout's root is cast to a RecyclerView, so that layout must have a
        // RecyclerView as its root or this line throws.
        RecyclerView folderList = (RecyclerView) View.inflate(this, R.layout.popup_folder, null);
        MediaListAdapter mediaListAdapter = new MediaListAdapter(1);
        mediaListAdapter.thumbnailLoader = thumbnailLoader2;
        dispatcher.adapter = mediaListAdapter;
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        folderList.setAdapter(mediaListAdapter);
        // The adapter is given the manager's folders list itself, so it shows whatever is in that
        // list each time it is notified.
        mediaListAdapter.items = videoFolderManager2.folders;
        mediaListAdapter.notifyDataSetChanged();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup is full width and as tall as
        // its list.
        PopupWindow popupWindow = new PopupWindow(folderList, -1, -2);
        dispatcher.popup = popupWindow;
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        // With a background drawable set and outside touch enabled, touching outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true);


        spinnerView.setOnClickListener(new ClickDispatcher(dispatcher, DEFAULT_VALUE, videoFolderManager2));
        ItemHolder itemHolder2 = new ItemHolder(dispatcher, 10);
        videoFolderManager2.folderListHolder = itemHolder2;
        // Folder-row taps go to ItemClickHandler, which is handed the popup's dispatcher and the
        // folder manager.
        ItemClickHandler itemClickHandler = new ItemClickHandler();
        itemClickHandler.dispatcher = dispatcher;
        itemClickHandler.manager = videoFolderManager2;
        mediaListAdapter.clickHandler = itemClickHandler;
        this.folderDispatcher = dispatcher;
        RecyclerView recyclerView = this.recyclerView;
        VideoFolderManager videoFolderManager3 = this.folderManager;
        ThumbnailLoader thumbnailLoader3 = this.thumbnailLoader;
        CallbackWrapper callbackWrapper = new CallbackWrapper(4);
        SpacingDecoration spacingDecoration = new SpacingDecoration();

        if (DisplayConverter.instance == null) {
            DisplayConverter.instance = new DisplayConverter(9);
        }
        // Casting 0.5f to int truncates to 0, so both the horizontal and vertical spacing of the
        // grid decoration are 0.
        float i = 0.5f;
        spacingDecoration.horizontal = (int) i;

        if (DisplayConverter.instance == null) {
            DisplayConverter.instance = new DisplayConverter(9);
        }
        spacingDecoration.vertical = (int) i;
        recyclerView.addItemDecoration(spacingDecoration);
        callbackWrapper.manager = videoFolderManager3;
        MediaListAdapter mediaListAdapter2 = new MediaListAdapter(DEFAULT_VALUE);
        mediaListAdapter2.selectedPosition = 0;
        mediaListAdapter2.thumbnailLoader = thumbnailLoader3;
        callbackWrapper.adapter = mediaListAdapter2;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(mediaListAdapter2);
        mediaListAdapter2.items = videoFolderManager3.allVideos;
        mediaListAdapter2.notifyDataSetChanged();
        videoFolderManager3.cache = new R1(callbackWrapper, dispatcher);
        // Grid item taps go through a TypedDelegate bound to callbackWrapper, which holds both the
        // manager and the grid adapter.
        mediaListAdapter2.clickHandler = new TypedDelegate(callbackWrapper, 8);
        recyclerView.addOnScrollListener(new GalleryScrollListener());
        recyclerView.setOnTouchListener(new GalleryTouchListener(DEFAULT_VALUE));
        this.callbackWrapper = callbackWrapper;

        VideoFolderManager videoFolderManager4 = this.folderManager;
        videoFolderManager4.getClass();

        // The media scan starts only if the permissions are already granted, since nothing here
        // requests them. Using THREAD_POOL_EXECUTOR runs it in parallel with other AsyncTasks
        // instead of on the serial default executor.
        if (EasyPermissions.hasPermissions(this, VideoFolderManager.REQUIRED_PERMISSIONS)) {
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            Void[] voidArr = new Void[0];
            videoFolderManager4.mediaFilter.executeOnExecutor(executor, voidArr);
        }

        VideoFolderManager videoFolderManager5 = this.folderManager;
        videoFolderManager5.galleryBinding = new TypedDelegate(this, 19);
        videoFolderManager5.videoListHolder = new ItemHolder(this, 18);
        adContainer = findViewById(R.id.adContainer);
        adContainer.setVisibility(View.GONE);
        // Any exception while setting up consent is swallowed, leaving consentManager null if its
        // constructor threw.
        try {
            this.consentManager = new R1(this);
            this.consentManager.a(new TaggedDispatcher(this, 4));
        } catch (Exception e) {
        }


        findViewById(R.id.b_iv_native_cancel).setOnClickListener(new ClickListener(this, 4));
        // The Mobile Ads SDK is initialized and test device ids are set only when canRequestAds
        // allows it.
        if (((AdLoadChecker) consentManager.b).canRequestAds()) {

            MobileAds.initialize(this, new MobileAdsInitListener(this, 1));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());

        }
    }

    @Override
    public final void onDestroy() {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        VideoFolderManager videoFolderManager = this.folderManager;
        videoFolderManager.getClass();
        // BackgroundTask(folderManager, 0) is started on the shared AsyncTask pool and is not
        // awaited.
        new BackgroundTask(videoFolderManager, DEFAULT_VALUE).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // cancel(false) does not interrupt a scan already running, but AsyncTask then calls
        // onCancelled instead of onPostExecute. The thumbnail pool is shut down next: queued jobs
        // still run, and new submissions go to RejectHandler.
        AsyncTask asyncTask = this.folderManager.mediaFilter;
        if (asyncTask != null) {
            asyncTask.cancel(false);
        }
        ((ThreadPoolExecutor) this.thumbnailLoader.executor).shutdown();
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        PopupWindow popupWindow = this.folderDispatcher.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
