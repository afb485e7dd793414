/*
 * An empty abstract subclass that adds nothing to PlayTalesStandaloneInAppBilling.
 */
package com.gi.homecollection;

import com.gi.playtales.standalone.PlayTalesStandaloneInAppBilling;

public abstract class HomeCollectionStandaloneInAppBilling extends PlayTalesStandaloneInAppBilling
{
}
