/*
 * Holds the store type enum, which has a single constant.
 */
package com.tb.touchybooksstandalone.stores.config;

public class StoreConfig
{
    public enum StoreType
    {
        GOOGLE
    }
}
