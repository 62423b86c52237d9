/*
 * Robolectric tests of the home screen and the settings screen. Each home test builds HomeActVid,
 * clicks tiles through tap and reads the intent each click started. Home ignores clicks after
 * opening a screen until it resumes again, so tap cycles pause and resume and advances the clock
 * before every click. The scan test also checks the picker's audio filter and newest-first order.
 */
package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import valvidor.videotomp3converter.mediaconverter.filepicker.activity.SelectFileByBrowserActivity;
import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;
import valvidor.videotomp3converter.mediaconverter.settings.AppSettings;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo;

/** Each home tile opens its screen; a second tap before onResume opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Shared with tap, so each test must assign it before tapping.
     */
    private ActivityController<HomeActVid> controller;

    private Intent tap(int id) {
        HomeActVid home = controller.get();
        // Back on home, past the double-tap window.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each call returns only what this click
        // started, or null.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        controller = Robolectric.buildActivity(HomeActVid.class).setup();

        assertEquals(AppSettings.class.getName(), tap(R.id.setting).getComponent().getClassName());
        Intent market = tap(R.id.playstore);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + controller.get().getPackageName(), market.getDataString());
        assertEquals(OpenGallery.class.getName(), tap(R.id.btnMp3Music).getComponent().getClassName());
        // Two tiles open OpenGallery and differ only by OutputSettings.mode: 2 after btnMp3Music
        // and 1 after btnSelectVideo.
        assertEquals(2, media.OutputSettings.mode);
        assertEquals(OpenGallery.class.getName(), tap(R.id.btnSelectVideo).getComponent().getClassName());
        assertEquals(1, media.OutputSettings.mode);
        assertEquals(VidMyVideo.class.getName(), tap(R.id.btnMyVideo).getComponent().getClassName());
        assertEquals(AudioSelect.class.getName(), tap(R.id.btnMyMusic).getComponent().getClassName());
        Intent one = tap(R.id.btnMusicScan);
        assertEquals(SelectFileByBrowserActivity.class.getName(), one.getComponent().getClassName());
        // Both scan tiles open the same picker and differ only by choose_type, which selects
        // single or multiple picking.
        assertEquals("choose_type_scan", one.getStringExtra("choose_type"));
        Intent many = tap(R.id.btnMusicScan1m);
        assertEquals("choose_type_scan_m", many.getStringExtra("choose_type"));
    }

    @Test
    public void aSecondTapBeforeResumeOpensNothing() {
        controller = Robolectric.buildActivity(HomeActVid.class).setup();
        HomeActVid home = controller.get();
        // Without a pause and resume, home stays blocked after the first launch even once a second
        // has passed, so the second tile starts nothing.
        home.findViewById(R.id.btnMyVideo).performClick();
        assertEquals(VidMyVideo.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.btnMyMusic).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theScanTilesPickerListsItsAudioTypesNewestFirst() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Scan");
        dir.mkdirs();
        String[] names = {"a.mp3", "b.aac", "c.m4a", "d.wav", "e.txt"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            file.createNewFile();
            // Modification times rise with the index in steps of 1,000,000 ms, so e.txt is newest
            // and a.mp3 oldest. d.wav and e.txt are filtered out, leaving c.m4a, b.aac and a.mp3,
            // newest first.
            file.setLastModified(1_000_000L * (i + 1));
        }
        controller = Robolectric.buildActivity(HomeActVid.class).setup();
        SelectFileByBrowserActivity picker = Robolectric.buildActivity(SelectFileByBrowserActivity.class,
                tap(R.id.btnMusicScan1m)).setup().get();
        MediaFixtures.idleUntil(() -> AudioCutterTest.names(picker).contains("Scan"));
        MediaFixtures.tapRow(picker.fileListView, AudioCutterTest.names(picker).indexOf("Scan"), 0);
        // The test waits for a file row so the folder's listing has loaded before the order is
        // compared.
        MediaFixtures.idleUntil(() -> AudioCutterTest.names(picker).contains("a.mp3"));
        assertEquals(Arrays.asList("c.m4a", "b.aac", "a.mp3"), AudioCutterTest.names(picker));
    }

    @Test
    public void theSettingsRowsRateShareAndOpenThePolicy() {
        AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
        // The same details query is expected in the market link and in the share text.
        String store = "details?id=" + settings.getPackageName();
        settings.findViewById(R.id.settings_rate).performClick();
        assertEquals("market://" + store, shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.settings_share).performClick();
        // Share starts a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/" + store, share.getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(R.id.settings_privacy).performClick();
        assertEquals(settings.getString(R.string.privacy_policy_url), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.settings_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
