/*
 * Splash activity that shows a layout while the remote-info base class loads remote config. It
 * then hands off to a restore-transactions activity when a restore is pending, or else to the main
 * activity. Subclasses supply the layout, config suffix and both target classes. The running
 * instance is kept in a static field so a later activity can finish it.
 */
package com.gi.playtales.standalone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gi.playtales.standalone.billing.PtBaseRestoreTransactions;
import com.gi.remoteconfig.app.LoadRemoteInfoFragmentActivity;

public abstract class BaseSplash extends LoadRemoteInfoFragmentActivity
{
    public static final String TAG = BaseSplash.class.getSimpleName();

    /**
     * Set in onCreate and cleared by PlayTalesStandaloneInAppBilling.startServices(), which
     * finishes this splash.
     */
    public static Activity currentInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        currentInstance = this;

        // A null layout id from the subclass falls back to the shared splash layout in
        // AppResources.
        if (this.getSplashLayoutId() != null)
        {
            setContentView(this.getSplashLayoutId());
        }
        else
        {
            setContentView(AppResources.LayoutRes.splash);
        }
    }

    @Override
    protected String getConfigUrl()
    {
        // The file name joins the package name and getConfigSuffix() with underscores, so each
        // package and suffix pair loads its own JSON config.
        return "http://storage.example/TB/config_collection/config_" + this.getPackageName() + "_" + this.getConfigSuffix() + ".json";
    }

    protected abstract String getConfigSuffix();

    protected abstract Class<?> getMainActivityClass();

    @Override
    protected void startNextActivity()
    {
        // A pending restore takes priority; REORDER_TO_FRONT brings an existing restore activity
        // forward instead of stacking a new one.
        if (this.shouldRestoreTransactions())
        {
            Intent i = new Intent(this, this.getRestoreActivityClass());

            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            this.startActivity(i);
        }
        else
        {
            this.startActivity(new Intent(this, this.getMainActivityClass()));
        }
    }

    protected abstract Class<?> getRestoreActivityClass();

    @Override
    protected Integer getMinSplashDuration()
    {
        return null;
    }

    @Override
    protected boolean checkDuration(Integer duration)
    {
        return true;
    }

    @Override
    protected boolean shouldLoadRemoteConfig()
    {
        return true;
    }

    @Override
    protected boolean shouldShowSplash()
    {
        return true;
    }

    protected abstract Integer getSplashLayoutId();
    
    private boolean shouldRestoreTransactions()
    {
        return PtBaseRestoreTransactions.hasPendingRestore(this.context);
    }
}
