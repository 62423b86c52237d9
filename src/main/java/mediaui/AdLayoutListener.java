/*
 * Starts a banner ad load on a MergeAudio screen from a global layout pass, at most once per
 * screen, through that screen's shared loadingFlag. Mode 0 also needs the consent manager to allow
 * ad requests; any other mode loads after only a log line.
 */
package mediaui;

import consent.AdLoadChecker;

import android.util.Log;
import android.view.ViewTreeObserver;

import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;

// 广告布局监听器
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 0 gates the load on consent; any other value takes the default branch.
     */
    public final int mode;
    public final MergeAudio audio;

    public AdLayoutListener(MergeAudio audio, int bannerAdForBaseActivity) {
        super();
        this.mode = bannerAdForBaseActivity;
        this.audio = audio;
    }

    // 当布局发生改变后调用，横幅广告只加载一次
    @Override
    public final void onGlobalLayout() {
        MergeAudio mergeAudio;

        switch (this.mode) {
            case 0:
                // 标记为已开始加载
                mergeAudio = this.audio;
                // getAndSet(true) lets only the first layout pass try to load. If canRequestAds() is
                // false then, later passes still skip the load.
                if (!mergeAudio.loadingFlag.getAndSet(true)) {
                    // 允许请求广告时才加载
                    if (((AdLoadChecker) mergeAudio.consentManager.b).canRequestAds()) {
                        mergeAudio.loadBannerAd();
                    }
                }
                return;

            default:
                // Shares the flag with mode 0, so a load already started or skipped on this screen
                // stops this branch too.
                mergeAudio = this.audio;
                if (!mergeAudio.loadingFlag.getAndSet(true)) {
                    Log.e("BannerAds", "BannerAds");
                    mergeAudio.loadBannerAd();
                }
        }
    }
}
