/*
 * Runs the settings screen, with four rows sharing one click handler. Back finishes the activity,
 * and rate opens the app's store listing through a market: URI. Share sends a text link to the
 * listing through a chooser, and privacy opens the URL stored in the privacy_policy_url string.
 */
package valvidor.videotomp3converter.mediaconverter.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import base.AdHost;

import valvidor.videotomp3converter.mediaconverter.R;

/**
 * Settings screen opened from home: back, rate the app, share it, and the privacy policy.
 */
public class AppSettings extends AdHost implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_back).setOnClickListener(this);
        findViewById(R.id.settings_rate).setOnClickListener(this);
        findViewById(R.id.settings_share).setOnClickListener(this);
        findViewById(R.id.settings_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_back:
                finish();
                break;
            case R.id.settings_rate:
                try {
                    // With no app able to handle the market: URI, startActivity throws. The empty
                    // catch turns the tap into a no-op.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                }
                break;
            case R.id.settings_share: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, getString(R.string.share_with)));
                break;
            }
            case R.id.settings_privacy:
                try {
                    // Also guarded, so an unopenable privacy URL does nothing instead of crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }
}
