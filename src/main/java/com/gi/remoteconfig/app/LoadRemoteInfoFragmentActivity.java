/*
 * Splash base: unless shouldShowSplash says no, it loads the remote config on an AsyncTask, pads
 * the wait up to a minimum splash time, then calls startNextActivity on the UI thread. Subclasses
 * decide the URL, whether to load, the minimum time and the duration check.
 */
package com.gi.remoteconfig.app;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import com.gi.remoteconfig.manager.RemoteConfigManager;

/**
 * Loads the remote config off the UI thread, then moves on to the next activity.
 */
public abstract class LoadRemoteInfoFragmentActivity extends Activity
{
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.context = this;

        // Skipping the splash skips the config load as well; the next activity starts straight
        // from onCreate.
        if (!shouldShowSplash())
        {
            startNextActivity();
            return;
        }

        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                long start = System.currentTimeMillis();

                if (shouldLoadRemoteConfig())
                    RemoteConfigManager.getInstance().load(getConfigUrl());

                // Without a passing duration check the splash stays for its minimum duration.
                long elapsed = System.currentTimeMillis() - start;
                // Example: a minimum of 2000 ms and a 500 ms load sleep 1500 ms more; a null
                // minimum or a load that took longer adds no wait.
                Integer minDuration = getMinSplashDuration();

                if (!checkDuration((int) elapsed) && minDuration != null && elapsed < minDuration)
                    SystemClock.sleep(minDuration - elapsed);

                return null;
            }

            @Override
            protected void onPostExecute(Void result)
            {
                // Runs on the UI thread after the background work, so the next activity starts
                // only after the load.
                startNextActivity();
            }
        }.execute();
    }

    protected abstract String getConfigUrl();

    protected abstract void startNextActivity();

    protected abstract Integer getMinSplashDuration();

    protected abstract boolean checkDuration(Integer duration);

    protected abstract boolean shouldLoadRemoteConfig();

    protected abstract boolean shouldShowSplash();
}
