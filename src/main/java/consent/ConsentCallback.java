/*
 * Holds only the activity. Each success call builds a new InitCallback and hands both to
 * ConsentFlow, which decides whether a form appears.
 */
package consent;

import android.app.Activity;

import ads.InitCallback;

/**
 * Told when the consent information has been updated: shows the consent form if one is required,
 * and InitCallback starts the ads once the form is done with.
 */
public class ConsentCallback implements ConsentInfo.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;

    /**
     * The int is the kind of the lambda group this listener was built in; only this kind exists
     * here, so it is not kept.
     */
    public ConsentCallback(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // A repeated success call starts the flow again with another new callback.
        ConsentFlow.loadAndShowConsentFormIfRequired(activity, new InitCallback(activity));
    }
}
