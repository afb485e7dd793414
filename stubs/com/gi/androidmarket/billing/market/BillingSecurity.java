package com.gi.androidmarket.billing.market;

/** Stand-in for the billing library's signature check: it keeps the public key. */
public class BillingSecurity
{
    private static String publicKey;

    public static void setPublicKey(String key)
    {
        publicKey = key;
    }
}
