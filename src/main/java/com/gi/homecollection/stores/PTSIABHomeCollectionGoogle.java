/*
 * Fixes the store-specific settings of the home-collection in-app billing activity for the GOOGLE
 * store type: push on, license check off, a fixed more-apps link, and
 * PtStandaloneBillingAgreeActivity as the billing agree screen. Full version is the inverse of
 * areAdsEnabled(), and the billing item id comes from the package name.
 */
package com.gi.homecollection.stores;

import com.gi.homecollection.HomeCollectionStandaloneInAppBilling;
import com.gi.playtales.standalone.billing.PtStandaloneBillingAgreeActivity;
import com.tb.touchybooksstandalone.stores.config.StoreConfig;

public abstract class PTSIABHomeCollectionGoogle extends HomeCollectionStandaloneInAppBilling
{
    public static final String TAG = PTSIABHomeCollectionGoogle.class.getSimpleName();
	
    @Override
    protected final StoreConfig.StoreType getStoreType()
    {
    	//Sobrescribir respecto a la tienda
        return StoreConfig.StoreType.GOOGLE;
    }
    
    @Override
    protected final boolean isPushEnabled()
    {
        return true;
    }
    
    @Override
    protected final String getLicenseKey()
    {
        return "";
    }
    
    @Override
    protected final boolean usesLicenseCheck()
    {
        return false;
    }
    
    @Override
    public final boolean isFullVersion() 
    {
		// Full version and ads are tied, so whatever areAdsEnabled() decides drives both.
		return !areAdsEnabled();
	}
    
    @Override
    protected String getMoreAppsUrl()
    {
    	//Google
    	return "http://market.android.com/details?id=com.gi.playtales.gold&referrer=utm_source%3Dindependent%26utm_campaign%3Ddefaultmoreapps";
    }
    
    @Override
    protected String getBillingItemId()
    {
        // Example: package com.x.y gives item id hc.com.x.y, so each package has its own
        // purchasable item.
        return "hc." + this.getPackageName();
    }

    @Override
    protected Class<?> getBillingAgreeActivity()
    {
        return PtStandaloneBillingAgreeActivity.class;
    }
}
