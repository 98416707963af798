package app.keyboard.controls;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import com.app.keyboard.MainActivity;

/**
 * Opens the app's store page when the rating bar changes.
 */

public final class MarketRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;

    /**
     * Constructor for MarketRatingListener class
     * @param mainActivity - MainActivity used to start the store intent
     */
    public MarketRatingListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    /**
     * Starts an intent activity to allow user to go to market and rate the app
     * @param ratingBar - ignored
     * @param rating - ignored
     * @param fromUser - ignored
     *
     */
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        // The store URL is built from the running package name. The rating value and flags are
        // ignored, so any change opens the store page.
        Uri uri = Uri.parse((new java.lang.StringBuilder()).append("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  // Creating an intent with an ACTION to launch
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no app can open the link. The user
        // then sees a toast instead of the listener failing.
        try
        {
            activity.startActivity(intent);
            return;
        }
        catch(android.content.ActivityNotFoundException e)
        {
            Toast.makeText(activity, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
        }
        return;
    }

}
