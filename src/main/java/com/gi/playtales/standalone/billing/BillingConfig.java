/*
 * Supplies the billing public key as one fixed string.
 */
package com.gi.playtales.standalone.billing;

public class BillingConfig
{
    public static String getPublicKey()
    {
        return "YOUR_BILLING_PUBLIC_KEY";
    }
}
