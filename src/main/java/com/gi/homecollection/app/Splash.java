/*
 * Launch splash settings: the config suffix, the main and restore screens to go on to, and no
 * splash layout id.
 */
package com.gi.homecollection.app;

import com.gi.playtales.standalone.BaseSplash;

public class Splash extends BaseSplash
{
    @Override
    protected String getConfigSuffix()
    {
        return "g";
    }

    @Override
    protected Class<?> getMainActivityClass()
    {
        return MainActivity.class;
    }

    @Override
    protected Class<?> getRestoreActivityClass()
    {
        return RestoreTransactions.class;
    }

    @Override
    protected Integer getSplashLayoutId()
    {
        return null;
    }
}
