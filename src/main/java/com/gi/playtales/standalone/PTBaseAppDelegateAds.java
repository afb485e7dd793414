/*
 * Adds ads to the app delegate. startServices() runs ConfigDownloadTask; when ads are enabled, it
 * downloads the ads config in the background and initializes AdsManager. On the UI thread it then
 * inflates the banner layout into mainLayout and starts the banner. Other members stop ads on
 * destroy, hide the ad placeholder, show an interstitial by a one-in-three chance and react to
 * results of request code 99. The static AdsManager.adsRunning flag is checked so running ads are
 * stopped before new ones start.
 */
package com.gi.playtales.standalone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gi.adslibrary.AdsManager;
import com.gi.adslibrary.InterstitialAds;
import com.gi.androidutilities.net.download.JsonDownloader;
import com.gi.touchybooksmotor.engine.SceneController;
import com.tb.touchybooksstandalone.PTBaseAppDelegate;

import java.util.Random;

import org.json.JSONObject;

public abstract class PTBaseAppDelegateAds extends PTBaseAppDelegate
{
    //region ASYNCTASK CONFIG DOWNLOAD

    public class ConfigDownloadTask extends PTBaseAppDelegate.BaseLoadTask
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            // Runs the parent load work first, so the ads config is fetched only after it.
            super.doInBackground(params);

            if (areAdsEnabled())
            {
                try
                {
                    // Only whether the download returned an object is checked; initialize receives
                    // the activity, not the JSON. Any exception, a failed cast included, is
                    // printed and skipped, leaving AdsManager uninitialized.
                    JSONObject objectDataConfig =
                            (JSONObject) JsonDownloader.download(getAdsConfigUrl(), "UTF-8", false);

                    if (objectDataConfig != null)
                        AdsManager.getInstance().initialize(PTBaseAppDelegateAds.this, false);
                    else
                        Log.e("BaseTouchyBooksStandAlone", "objectDataConfig = " + objectDataConfig);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // Checked again on the UI thread; when false, no banner view is added.
            if (areAdsEnabled())
            {
                LayoutInflater inflater = (LayoutInflater) PTBaseAppDelegateAds.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (inflater != null)
                {
                    View vi = inflater.inflate(AppResources.LayoutRes.banner, null);

                    if (vi != null)
                    {
                        // Wrap-content size, with getAdGravity() placing the banner inside the
                        // frame.
                        FrameLayout.LayoutParams adViewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, getAdGravity());

                        vi.setLayoutParams(adViewLayout);

                        PTBaseAppDelegateAds.this.mainLayout.addView(vi);

                        // Ads already running are stopped first, so the new banner does not
                        // overlap an older ad session.
                        if (AdsManager.adsRunning)
                            AdsManager.getInstance().stopAds();

                        AdsManager.getInstance().showBanner(PTBaseAppDelegateAds.this, vi, areAdsEnabled());
                    }
                }
            }
        }
    }

    //endregion

    //region ACTIVITY OVERRIDES

    //region ADS

    @Override
    protected void startServices()
    {
        // Invocación asíncrona para obtener el archivo de configuración de AdsLibrary
        new ConfigDownloadTask().execute();
    }

    public void removeAdPlaceholder()
    {
        AdsManager.removeAdView(this, 69);

        // View changes are posted with runOnUiThread, so this method can be called from any
        // thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                View vi = findViewById(68);

                if (vi != null)
                {
                    // GONE frees the view's space and updateLayout(mainLayout) lays out the rest;
                    // if no view with that id exists, nothing changes.
                    vi.setVisibility(View.GONE);

                    updateLayout(mainLayout);
                }
            }
        });
    }

    protected void maybeShowInterstitial()
    {
        // nextInt(3) yields 0, 1 or 2 and only 2 passes, so about one call in three shows an
        // interstitial when ads are enabled.
        if (areAdsEnabled() && new Random().nextInt(3) >= 2)
        {
            // Both branches show the interstitial; a running banner is just stopped first.
            if (AdsManager.adsRunning)
            {
                AdsManager.getInstance().stopAds();

                InterstitialAds.show(this);
            }
            else
            {
                InterstitialAds.show(this);
            }
        }
    }

    //endregion

    @Override
    protected void onDestroy()
    {
        // Stops ads before the parent tears down the activity.
        if (AdsManager.adsRunning)
        {
            AdsManager.getInstance().stopAds();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 99, RESULT_OK jumps to the scene in goToSceneIndex when it is 0 or more; a
        // missing extra gives -1 and is ignored. RESULT_CANCELED resumes ads at
        // getBannerPosition(), and result code 2 exits the app.
        switch (requestCode)
        {
            case 99:
                switch (resultCode)
                {
                    case Activity.RESULT_OK:
                    {
                        int sceneIndex = data.getIntExtra("goToSceneIndex", -1);
                        if (sceneIndex >= 0)
                        {
                            SceneController.getInstance().goToScene(sceneIndex);
                        }
                    }
                    break;
                    case Activity.RESULT_CANCELED:
                    {
                        AdsManager.getInstance().resumeAds(this, getBannerPosition());
                    }
                    break;
                    case 2:
                    {
                        exitApp();
                    }
                    break;
                }

                break;
        }
    }

    //endregion
}
