/*
 * Holds fixed integer Android resource IDs, grouped by kind into nested classes for views,
 * layouts, strings and drawables; other classes here use the banner, splash and icon entries.
 */
package com.gi.playtales.standalone;

// RECURSOS PARA STANDALONE
public final class AppResources 
{
	public static final class ViewIdRes
	{
		/**
		 * These are literal IDs, so they must match the IDs the build assigns to the resources, or
		 * lookups hit the wrong resource or fail.
		 */
		public static final int viewIdFirst = 2131099735;
		public static final int viewIdSecond = 2131099736;
		public static final int viewIdThird = 2131099741;
	}
	
	public static final class LayoutRes
	{
		public static final int banner = 2130903040;
		public static final int layoutIdSecond = 2130903044;
		public static final int layoutIdThird = 2130903068;
        public static final int splash = 2130903072;
	}
	
	public static final class StringRes
	{
		public static final int stringIdFirst = 2131427366;
		public static final int stringIdSecond = 2131427364;
		public static final int stringIdThird = 2131427368;
	}
	
	public static final class DrawableRes
	{
		public static final int icon = 2130837840;
	}
}
