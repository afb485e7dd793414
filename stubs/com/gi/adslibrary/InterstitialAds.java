package com.gi.adslibrary;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for the ad library's interstitial: a plain dialog. */
public class InterstitialAds
{
    public static void show(Activity activity)
    {
        new AlertDialog.Builder(activity).setMessage("Interstitial ad").show();
    }
}
