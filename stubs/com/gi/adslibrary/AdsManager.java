package com.gi.adslibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad library, which can't be had here: it shows a plain ad view and serves no ads.
 */
public class AdsManager
{
    public static boolean adsRunning = false;

    private static final AdsManager instance = new AdsManager();

    private Activity activity;

    public static AdsManager getInstance()
    {
        return instance;
    }

    public static void removeAdView(Activity activity, int id)
    {
        View adView = activity.findViewById(id);

        if (adView != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
    }

    public void initialize(Activity activity, boolean debug)
    {
        this.activity = activity;
    }

    public Activity getActivity()
    {
        return activity;
    }

    // The container becomes the ad placeholder (68) and holds the ad view (69).
    public void showBanner(Activity activity, View container, boolean enabled)
    {
        if (enabled)
        {
            TextView adView = new TextView(activity);
            adView.setId(69);
            adView.setText("Ad");

            container.setId(68);
            ((ViewGroup) container).addView(adView);

            adsRunning = true;
        }
    }

    public void stopAds()
    {
        adsRunning = false;
    }

    public void resumeAds(Activity activity, int position)
    {
        if (activity.findViewById(69) != null)
            adsRunning = true;
    }
}
