/*
 * Marks each item the store reports back as bought, in the same preferences file the agree screen
 * writes, then sets a done flag so that hasPendingRestore turns false and later launches can skip
 * this screen. It then starts the subclass's main activity.
 */
package com.gi.playtales.standalone.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.gi.androidmarket.billing.market.BillingService;

/**
 * Restore screen of the first launch: records what the store restores, then starts the main
 * activity.
 */
public abstract class PtBaseRestoreTransactions extends Activity
{
    /**
     * Shares the file with item ids, so no item may use this text as its id.
     */
    private static final String KEY_RESTORE_DONE = "restore_done";

    public static PtBaseRestoreTransactions instance = null;

    public static boolean hasPendingRestore(Context context)
    {
        // True on a fresh install and until onCreate has written the flag; in the tests the second
        // launch skips this screen.
        return !PtStandaloneBillingAgreeActivity.getPurchases(context).getBoolean(KEY_RESTORE_DONE, false);
    }

    protected abstract Class<?> getMainActivityClass();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        instance = this;

        TextView text = new TextView(this);
        text.setText("Restoring purchases");
        setContentView(text);

        SharedPreferences.Editor purchases = PtStandaloneBillingAgreeActivity.getPurchases(this).edit();

        for (String itemId : new BillingService().restoreTransactions())
            purchases.putBoolean(itemId, true);

        // Written in the same apply as the items, so if restoring throws, nothing is saved and the
        // restore stays pending.
        purchases.putBoolean(KEY_RESTORE_DONE, true).apply();

        startActivity(new Intent(this, getMainActivityClass()));
    }
}
