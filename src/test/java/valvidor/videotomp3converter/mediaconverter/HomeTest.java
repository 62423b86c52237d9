package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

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
    private ActivityController<HomeActVid> controller;

    private Intent tap(int id) {
        HomeActVid home = controller.get();
        // Back on home, past the double-tap window.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(id).performClick();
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
        assertEquals(2, media.OutputSettings.mode);
        assertEquals(OpenGallery.class.getName(), tap(R.id.btnSelectVideo).getComponent().getClassName());
        assertEquals(1, media.OutputSettings.mode);
        assertEquals(VidMyVideo.class.getName(), tap(R.id.btnMyVideo).getComponent().getClassName());
        assertEquals(AudioSelect.class.getName(), tap(R.id.btnMyMusic).getComponent().getClassName());
        Intent one = tap(R.id.btnMusicScan);
        assertEquals(SelectFileByBrowserActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("choose_type_scan", one.getStringExtra("choose_type"));
        Intent many = tap(R.id.btnMusicScan1m);
        assertEquals("choose_type_scan_m", many.getStringExtra("choose_type"));
    }

    @Test
    public void aSecondTapBeforeResumeOpensNothing() {
        controller = Robolectric.buildActivity(HomeActVid.class).setup();
        HomeActVid home = controller.get();
        home.findViewById(R.id.btnMyVideo).performClick();
        assertEquals(VidMyVideo.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.btnMyMusic).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
