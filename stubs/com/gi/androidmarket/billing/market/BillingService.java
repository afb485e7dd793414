package com.gi.androidmarket.billing.market;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store's billing service, which can't be had here: it answers unpaid. Only a
 * test's own call adds to ownedItems.
 */
public class BillingService
{
    public static final Set<String> ownedItems = new HashSet<>();

    public boolean purchase(String itemId)
    {
        return ownedItems.contains(itemId);
    }

    public Set<String> restoreTransactions()
    {
        return new HashSet<>(ownedItems);
    }
}
