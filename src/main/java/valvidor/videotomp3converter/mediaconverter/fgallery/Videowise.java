/*
 * Shows the videos of one folder, named by the album intent extra, as a list backed directly by a
 * MediaStore cursor. A CursorLoader selects external videos whose bucket display name equals that
 * name, newest first. The cursor is swapped into a MediaCursorAdapter when it arrives and removed
 * on reset. A banner ad is built once, on the first global layout of its container, and its pause,
 * resume and destroy follow the activity.
 */
package valvidor.videotomp3converter.mediaconverter.fgallery;

import app.dispatch.TaggedDispatcher;

import app.ui.ItemClickListener;

import app.ui.MediaCursorAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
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
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.concurrent.atomic.AtomicBoolean;

import valvidor.videotomp3converter.mediaconverter.R;

public class Videowise extends AdHost implements LoaderManager.LoaderCallbacks<Cursor>{
 
	public ListView listView;
    public MediaCursorAdapter videoAdapter;
    /**
     * Read from the intent in onCreate before the loader starts, because onCreateLoader binds it
     * as the only selection argument.
     */
    public String albumName;
    public static final int defaultIndex;

    
    public R1 consentManager;
    public AdView adView;
    /**
     * Guards the layout listener so the banner is built only once.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public LinearLayout adContainer;

    static { defaultIndex = 0; }

    @Override
    public final void onDestroy() {
        // adView is null until the banner has been built, so each lifecycle callback checks it
        // first.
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
    /**
     * The dp width for the adaptive banner is the container's pixel width divided by the density,
     * falling back to the window width while the container still reports 0, e.g. 720 px at density
     * 2.0 gives 360.
     */
    public final void loadBannerAd() {
    		adView = new AdView(this);
    		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    		adContainer.removeAllViews();
    		adContainer.addView(adView);
    		 float adWidthPixels = adContainer.getWidth();
    		 WindowMetrics windowMetrics = null;
    		 Rect bounds = null;
    		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    			 windowMetrics = getWindowManager().getCurrentWindowMetrics();
    			 bounds = windowMetrics.getBounds();
    		 }
    		
    		if (adWidthPixels == 0) {
    			adWidthPixels = bounds != null ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
    		}
    		
    		int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
    			Log.e("===", "==="+adWidth);
    		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    		adView.setAdSize(adSize);
    		Bundle extras = new Bundle();
    		extras.putString("collapsible", "top");
    		AdRequest adRequest =
    			new AdRequest.Builder()
    				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
    				.build();
    		adView.loadAd(adRequest);
    		
    		
    	}
    @Override
    public final void onLoaderReset(Loader<Cursor> loader)
    {
   
    	// The adapter drops its reference to the cursor the loader is resetting.
    	videoAdapter.swapCursor(null);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videowise);
        adContainer=(LinearLayout)findViewById(R.id.adcontainer);
		ImageButton back= findViewById(R.id.buttonPickBack);
        back.setOnClickListener(new View.OnClickListener()
        {
        	public void onClick(View v)
        	{
				finish();
			}
		} );
        
        // initLoader below calls onCreateLoader at once when no loader exists yet, so albumName
        // must be set first.
        Intent intent = getIntent();
        albumName =  intent.getStringExtra("album"); 	
        setTitle(albumName);
        listView = findViewById(R.id.listViewpickvideo);
        // Each row shows DISPLAY_NAME in the videoname view and RESOLUTION in the view with id
        // videoduration.
        videoAdapter = new MediaCursorAdapter(this, R.layout.item_video,
                new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.RESOLUTION},
                new int[]{R.id.videoname, R.id.videoduration},2);
        listView.setAdapter(videoAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this,4));

         LoaderManager.getInstance(this).initLoader(1, null, this);
 		
        consentManager = new R1(this);
		
		consentManager.a(new TaggedDispatcher(
				this, 28 ));
		
		// The listener stays registered for every layout pass; isLoading lets only the first call
		// load the banner.
		adContainer
		.getViewTreeObserver()
		.addOnGlobalLayoutListener(
			new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (!isLoading.getAndSet(true)) {
					// Gọi phương thức khởi tạo AdView và SDK ở đây
					loadBannerAd();
					}
				}
			});
    }
    
    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {    	
    	Cursor cursor=(Cursor)data;
    	// The loader owns this cursor; the adapter only displays it, and a new result replaces the
    	// old one here.
    	videoAdapter.swapCursor(cursor);
    }
    
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
    	// Matches videos whose folder name equals albumName exactly, with all columns, most
    	// recently added first.
    	String selection= "bucket_display_name=?";
    	String[] selectionArgs={albumName};
    	
    	return new CursorLoader(this, MediaStore.Video.Media.getContentUri("external"), null,
    			selection, selectionArgs, "date_added DESC");
     
    }
    

}
