/*
 * Ties in-app purchase of one item to ads. areAdsEnabled() stays true until
 * PtStandaloneBillingAgreeActivity reports the item from getBillingItemId() as purchased, and the
 * lite-version flag follows it. The options menu's buy button opens the billing agree activity
 * with request code 999, and RESULT_OK for that request removes the ad placeholder.
 * startServices() starts ads, may show an interstitial, registers for push in the background when
 * enabled, and finishes any splash or restore activity held in static fields.
 */
package com.gi.playtales.standalone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.gi.androidmarket.billing.market.BillingSecurity;
import com.gi.androidutilities.gui.ButtonListener;
import com.gi.playtales.standalone.billing.BillingConfig;
import com.gi.playtales.standalone.billing.PtBaseRestoreTransactions;
import com.gi.playtales.standalone.billing.PtStandaloneBillingAgreeActivity;
import com.gi.remoteconfig.manager.RemoteConfigManager;
import com.gi.touchyBooks.menu.MenuController;
import com.tb.touchybooksstandalone.config.StandaloneConfig;
import com.tb.touchybooksstandalone.push.PushRegistrar;

public abstract class PlayTalesStandaloneInAppBilling extends PTStandaloneAppDelegateAds 
{
	public class BillingSetupTask extends AsyncTask<Void, Void, Void> 
	{	
		@Override
		protected Void doInBackground(Void... params) 
		{
            // Runs off the main thread; isPushEnabled() is checked first and also passed on to
            // register.
            if (PlayTalesStandaloneInAppBilling.this.isPushEnabled())
			{
                PushRegistrar.getInstance().register(PlayTalesStandaloneInAppBilling.this.appContext, PlayTalesStandaloneInAppBilling.this.getAppIdentifier(), PlayTalesStandaloneInAppBilling.this.isPushEnabled(), "sender@push.example", "YOUR_GCM_SENDER_ID", StandaloneConfig.serverUrl, StandaloneConfig.apiKey, PlayTalesStandaloneInAppBilling.this.getIconName(), PlayTalesStandaloneInAppBilling.this.getNotificationTarget(), "com.gi.pushlibrary.c2dm.C2DMReceiver");
			}
			
			return null;
		}
	}
	
	public class BillingAgreeClickListener extends ButtonListener 
	{
		@Override
		public void onButtonPressed() 
		{
		    Intent i = new Intent(PlayTalesStandaloneInAppBilling.this.appContext, PlayTalesStandaloneInAppBilling.this.getBillingAgreeActivity());
			
			i.putExtra("extra_key_in_app_id", PlayTalesStandaloneInAppBilling.this.getBillingItemId());
			i.putExtra("extra_key_in_app_name", PlayTalesStandaloneInAppBilling.this.getPackageName());
			
			// Request code 999 is the one onActivityResult watches here and in PTStoreAppDelegate.
			PlayTalesStandaloneInAppBilling.this.startActivityForResult(i, 999);
		}
	}
	
	protected abstract String getBillingItemId();

    protected abstract Class<?> getBillingAgreeActivity();
	
	/**
	 * Assigned in onCreate only after super.onCreate returns, so until then it is null for
	 * areAdsEnabled() and both inner classes.
	 */
	private Context appContext = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.appContext = this;
	}
	
    @Override
    protected void onResume()
    {
        super.onResume();
        // Set again on every resume from BillingConfig, so purchase checks use this key while the
        // activity is in front.
        BillingSecurity.setPublicKey(BillingConfig.getPublicKey());
    }

	@Override
	protected int getAppIconResId()
	{
		return AppResources.DrawableRes.icon;
	}
	
	@Override
	protected final boolean areAdsEnabled()
	{ 
		// The purchase state is queried on every call, so a purchase takes effect the next time
		// ads or lite status are asked for.
		return !PtStandaloneBillingAgreeActivity.isItemPurchased(this.appContext, this.getBillingItemId());
	}
	
	@Override 
	protected final void loadRemoteAppData()
	{ 
		// Each link of the chain is null-checked, so remoteAppData keeps its old value when no
		// remote config is loaded.
		if (RemoteConfigManager.getInstance() != null && RemoteConfigManager.getInstance().getConfig() != null && RemoteConfigManager.getInstance().getConfig().getAppData() != null)
			remoteAppData = RemoteConfigManager.getInstance().getConfig().getAppData();
	}
	
	@Override 
    protected final String getExpansionProvider()
	{ 
		return null;
	}
    
    @Override
    protected final boolean isLiteVersion()
    {
    	return this.areAdsEnabled();
    }
    
    @Override
    protected void startServices()
    {
		super.startServices();

		// Order: the ads config download starts, then the one-in-three interstitial, then
		// background push registration.
		this.maybeShowInterstitial();
		
	    new BillingSetupTask().execute();
	    
	    // Finishing these closes the splash and restore screens that led here; nulling the static
	    // fields stops holding them.
	    if (BaseSplash.currentInstance != null)
	    {
	    	BaseSplash.currentInstance.finish();
	    	BaseSplash.currentInstance = null;
	    }
		
		if (PtBaseRestoreTransactions.instance != null)
		{
			PtBaseRestoreTransactions.instance.finish();
			PtBaseRestoreTransactions.instance = null;
		}
    }
    
    @Override
    protected MenuController createOptionsMenu(boolean showBuyBtn)
    {
    	return new MenuController(this, getOptionsMenuClass(), getMenuTitle(), getMenuSubtitle(), showBuyBtn, false, new BillingAgreeClickListener());
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

    	// Only 999 is handled here; super already handled request 99.
    	switch (requestCode)
    	{
    	case 999:
    		
    		switch (resultCode)
		    {
			    case Activity.RESULT_OK:
			    {
			    	this.removeAdPlaceholder();
			    }
			    
		    	break;
		    }
    		
    		break;
    	}
    }
}
