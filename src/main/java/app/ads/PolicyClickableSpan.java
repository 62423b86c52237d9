/*
 * Clickable span that reads a URL from string resources and opens it with an ACTION_VIEW intent;
 * which 0 picks terms_of_service_url and any other value picks privacy_policy_url.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import valvidor.videotomp3converter.mediaconverter.R;

/**
 * A link in the consent text: kind 0 opens the terms of service, kind 1 the privacy policy.
 */
public final class PolicyClickableSpan extends ClickableSpan {
    public final Activity activity;
    public final int which;

    public PolicyClickableSpan(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View widget) {
        String url = activity.getString(which == 0 ? R.string.terms_of_service_url : R.string.privacy_policy_url);
        // Exceptions from startActivity, such as no app being able to open the link, are
        // swallowed, so the tap then does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }
}
