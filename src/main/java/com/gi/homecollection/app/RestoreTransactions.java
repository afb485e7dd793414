/*
 * Restore screen that hands off to MainActivity once purchases have been restored.
 */
package com.gi.homecollection.app;

import com.gi.playtales.standalone.billing.PtBaseRestoreTransactions;

public class RestoreTransactions extends PtBaseRestoreTransactions
{
    @Override
    protected Class<?> getMainActivityClass()
    {
        return MainActivity.class;
    }
}
