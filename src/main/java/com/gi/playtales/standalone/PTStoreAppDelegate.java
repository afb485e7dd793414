/*
 * Ads delegate that runs the subclass's setupStore() before the parent onCreate, and removes the
 * ad placeholder when request 999 returns RESULT_OK.
 */
package com.gi.playtales.standalone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class PTStoreAppDelegate extends PTBaseAppDelegateAds
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Called before super.onCreate, so store setup is in place before any parent creation work
        // runs.
        setupStore();

        super.onCreate(savedInstanceState);
    }

    protected abstract void setupStore();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 999:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        removeAdPlaceholder();
                    break;
                }
            break;
        }
    }
}
