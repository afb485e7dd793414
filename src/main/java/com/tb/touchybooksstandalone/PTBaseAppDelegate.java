/*
 * Book activity base: onCreate makes an empty FrameLayout the content and lets subclasses add
 * extras. Once creation finishes, a background task loads remote app data, then on the UI thread
 * starts the scene engine in that layout and builds the options menu, with a buy button only when
 * not the full version. The rest is abstract hooks that subclasses fill in.
 */
package com.tb.touchybooksstandalone;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gi.touchyBooks.menu.MenuController;
import com.gi.touchybooksmotor.engine.MotorSettings;
import com.gi.touchybooksmotor.engine.SceneController;
import com.tb.touchybooksstandalone.stores.config.StoreConfig;

import org.json.JSONObject;

/**
 * Base of the book activity: the engine runs in mainLayout once the remote app data has loaded.
 */
public abstract class PTBaseAppDelegate extends Activity
{
    /**
     * Runs loadRemoteAppData off the UI thread; the engine and menu are built only after it
     * returns.
     */
    public class BaseLoadTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            loadRemoteAppData();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // Needs mainLayout, which onCreate sets before this task is started.
            SceneController.getInstance().start(PTBaseAppDelegate.this, mainLayout, getResourceLocation(), isLiteVersion());

            // The buy button shows only while not the full version; the returned controller is not
            // kept.
            createOptionsMenu(!isFullVersion());
        }
    }

    protected FrameLayout mainLayout;

    /**
     * The tests read the served appData here after launch, and find null when the config can't be
     * fetched.
     */
    protected JSONObject remoteAppData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.mainLayout = new FrameLayout(this);
        setContentView(this.mainLayout);

        // Runs after mainLayout is set, so extras can add to it.
        setupExtras();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Started only after every onCreate in the chain has returned.
        startServices();
    }

    /**
     * Overridable; an override that skips super never loads the data or starts the engine.
     */
    protected void startServices()
    {
        new BaseLoadTask().execute();
    }

    protected void updateLayout(ViewGroup group)
    {
        // Asks for a fresh layout pass and then a redraw of the group.
        group.requestLayout();
        group.invalidate();
    }

    /**
     * The tests check that the ad placeholder gets this gravity.
     */
    protected int getAdGravity()
    {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    protected int getBannerPosition()
    {
        return Gravity.BOTTOM;
    }

    protected String getAppIdentifier()
    {
        return this.getPackageName();
    }

    protected Class<?> getNotificationTarget()
    {
        // The runtime class, so a subclass such as MainActivity names itself; the push test
        // expects MainActivity.class.
        return this.getClass();
    }

    protected String getMenuTitle()
    {
        // Uses the activity title, as set by its label or by setTitle.
        return this.getTitle().toString();
    }

    protected abstract String getMenuSubtitle();

    protected abstract String getAdsConfigUrl();

    protected abstract StoreConfig.StoreType getStoreType();

    protected abstract boolean isPushEnabled();

    protected abstract String getLicenseKey();

    protected abstract boolean usesLicenseCheck();

    public abstract boolean isFullVersion();

    protected abstract boolean isLiteVersion();

    protected abstract boolean areAdsEnabled();

    protected abstract void loadRemoteAppData();

    protected abstract String getExpansionProvider();

    protected abstract int getAppIconResId();

    protected abstract String getIconName();

    protected abstract String getMoreAppsUrl();

    protected abstract String getPromoUrl();

    protected abstract MotorSettings.ResourceLocation getResourceLocation();

    protected abstract Class<?> getOptionsMenuClass();

    protected abstract MenuController createOptionsMenu(boolean showBuyBtn);

    protected abstract void setupExtras();

    protected abstract void exitApp();

    public abstract void refresh();

    public abstract void onMotorEvent(int code, String message, MotorSettings.EventType type, boolean success);
}
