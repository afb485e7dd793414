/*
 * Concrete standalone settings on top of the ads delegate. A SessionManager held as musicPlayer is
 * resumed and paused with the activity, resources load from assets, and the options menu is
 * StandaloneOptionsMenu. Several hooks return fixed values: not full version, and no more-apps or
 * promo URL. Others do nothing.
 */
package com.gi.playtales.standalone;

import android.media.AudioManager;

import com.gi.touchybooksmotor.engine.MotorSettings;
import com.tb.touchybooksstandalone.menu.StandaloneOptionsMenu;
import com.tb.touchybooksstandalone.session.SessionManager;

public abstract class PTStandaloneAppDelegateAds extends PTBaseAppDelegateAds
{
    private SessionManager musicPlayer;

    @Override
    protected void onResume()
    {
        super.onResume();

        // Created lazily on the first resume and reused afterwards; onPause skips it if no resume
        // has run yet.
        if (musicPlayer == null)
        {
            musicPlayer = new SessionManager(this);
        }

        musicPlayer.resume();

        // Hardware volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if (musicPlayer != null)
        {
            musicPlayer.pause();
        }
    }

    @Override
    protected MotorSettings.ResourceLocation getResourceLocation()
    {
        return MotorSettings.ResourceLocation.In_assets;
    }

    @Override
    protected Class<?> getOptionsMenuClass()
    {
        return StandaloneOptionsMenu.class;
    }

    @Override
    protected String getIconName()
    {
        return "icono";
    }

    @Override
    protected void exitApp()
    {
        try
        {
            // finish() followed by System.exit(0) ends the whole process, not just this activity;
            // any failure is only printed.
            this.finish();
            System.exit(0);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupExtras() {}

    @Override
    protected String getLicenseKey() {
        return "";
    }

    @Override
    public boolean isFullVersion() {
        return false;
    }

    @Override
    protected String getMoreAppsUrl() {
        return null;
    }

    @Override
    protected String getPromoUrl() {
        return null;
    }

    @Override
    public void refresh() {}

    @Override
    public void onMotorEvent(int code, String message, MotorSettings.EventType type, boolean success) {}
}
