/*
 * Lists the device's video folders together with how many videos each one holds. A CursorLoader
 * queries MediaStore for every external video whose size is above zero, and onLoadFinished walks
 * the rows and counts them by bucket display name. The name list and count map are the same
 * objects the FolderAdapter holds, so refilling them and calling notifyDataSetChanged refreshes
 * the list. A banner ad is built on the first global layout of its container, guarded by isLoading
 * so later layout passes do not build it again, and the activity lifecycle is passed on to that
 * AdView.
 */
package valvidor.videotomp3converter.mediaconverter.fgallery;

import app.dispatch.TaggedDispatcher;

import app.ui.ItemClickListener;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import valvidor.videotomp3converter.mediaconverter.R;

import adapter.FolderAdapter;

public class FolderList extends AdHost implements LoaderManager.LoaderCallbacks<Cursor> {
	
 
    public static final int defaultIndex;
    
    public ListView listView;
    public FolderAdapter folderAdapter;

    /**
     * Names keep the order in which they first appear in the cursor, which follows the loader's
     * sort order.
     */
    public ArrayList bucketNames; // The name of the folder. Ex: Camera, Screenshots, etc
    public HashMap bucketCounts;  // The number of videos in the folder
    
    public FolderList activity;
    public AdView adView;
    public LinearLayout adContainer;
    public R1 consentManager; 
	/**
	 * Set by the first global layout callback and not cleared by this class, so the layout
	 * listener calls loadBannerAd only once.
	 */
	public final AtomicBoolean isLoading = new AtomicBoolean(false);
	
    /**
     * Nothing is released here; the adapter keeps the last counted names and counts.
     */
    @Override
    public final void onLoaderReset(Loader<Cursor> loader)
    {
    }

	/**
	 * Replaces whatever the container holds with a new AdView sized as an anchored adaptive
	 * banner. The pixel width is the container's, or the window's while the container still
	 * reports 0, and is turned into dp by the screen density, e.g. 1080 px at density 2.75 gives
	 * (int) 392.7 = 392. On API 30 and up the window bounds come from WindowMetrics; below that
	 * they come from the display metrics.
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
			// These extras ask the AdMob adapter for a collapsible banner with placement top.
			Bundle extras = new Bundle();
			extras.putString("collapsible", "top");
			AdRequest adRequest =
				new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
			adView.loadAd(adRequest);
			
			
		}
    

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_folderlist);
     
    	adContainer=(LinearLayout)findViewById(R.id.adcontainer);
		
		consentManager = new R1(this);
		
		consentManager.a(new TaggedDispatcher(
				this, 27 ));
		
		// The listener stays registered and fires on every layout pass; isLoading lets only the
		// first call load the banner.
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
    
	    ImageButton back= findViewById(R.id.buttonPickBack);
        back.setOnClickListener(new View.OnClickListener()
        {
        	public void onClick(View v)
        	{
				finish();
			}
		} );
        
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        activity = this;
        
        bucketCounts = new HashMap();
        bucketNames = new ArrayList();
        
        // show the albums
        listView = (ListView) findViewById(R.id.listViewAlbums);
        folderAdapter = new FolderAdapter();
        folderAdapter.counts=null;
        folderAdapter.names=null;
        folderAdapter.counts=new HashMap();
        new ArrayList();
        // The adapter is given the same list and map objects, so onLoadFinished can refill them in
        // place.
        folderAdapter.names=bucketNames;
        folderAdapter.counts=bucketCounts;
        listView.setAdapter(folderAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this,3));
        
        // start the loader
        LoaderManager.getInstance(this).initLoader(1, null, this);
    }
    
    @Override
    public final void onDestroy() {
        // adView stays null until the first layout pass builds it, which is why each lifecycle
        // callback checks it first.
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
    	Cursor cursor=(Cursor)data;
    	if (cursor != null) {
            // Data is rebuilt only for a non-empty cursor; a null or empty result keeps the
            // previous folders, though the adapter is still notified.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                bucketCounts.clear();
                bucketNames.clear();

                while (!cursor.isAfterLast()) {
                    // Rows with a null or empty bucket name are skipped. A new name is appended
                    // with a count of 1, and each repeat adds 1, e.g. rows Camera, Camera,
                    // Download give names [Camera, Download] with counts Camera 2 and Download 1.
                    int bucketIndex = cursor.getColumnIndex("bucket_display_name");
                    final String bucketName = cursor.getString(bucketIndex);
                    if (bucketName != null && bucketName.length()>0) {
                        if(!bucketCounts.containsKey(bucketName))
                        {
                        	bucketCounts.put(bucketName, 1);
                        	bucketNames.add(bucketName);
                        }
                        else
                        {
                        	int tmp = (int)bucketCounts.get(bucketName)+1;
                        	bucketCounts.put(bucketName, tmp);
                        }

                    }
                    cursor.moveToNext();
                }
                
            }
        }
        folderAdapter.names=bucketNames;
        folderAdapter.counts=bucketCounts;
        folderAdapter.notifyDataSetChanged();
    }
    
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
    	// Returns only videos whose _size is above 0, with all columns, sorted by album name
    	// without regard to case.
    	String selection= "_size > ?";
    	String[] selectionArgs={"0"};
    	
    	return new CursorLoader(this, MediaStore.Video.Media.getContentUri("external"), null,
    			selection, selectionArgs, "UPPER(album)");
     
    }
    
    
    static { defaultIndex = 0; }
}
