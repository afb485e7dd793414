/*
 * Main screen: names the ads config file after the package, so com.gi.homecollection.app fetches
 * ads_com.gi.homecollection.app.json, and sets the menu subtitle.
 */
package com.gi.homecollection.app;

import com.gi.homecollection.stores.PTSIABHomeCollectionGoogle;

public class MainActivity extends PTSIABHomeCollectionGoogle
{
    @Override
    protected String getAdsConfigUrl()
    {
        return "http://storage.example/TB/config_collection/ads_" + this.getPackageName() + ".json";
    }

    @Override
    protected String getMenuSubtitle()
    {
        return "Options";
    }
}
