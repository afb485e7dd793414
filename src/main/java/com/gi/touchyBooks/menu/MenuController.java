/*
 * Builds a horizontal row of buttons in the activity's content frame, at the top end corner. The
 * menu button passes title and subtitle as extras that the options menu screen shows; the buy
 * button runs the caller's listener.
 */
package com.gi.touchyBooks.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gi.androidutilities.gui.ButtonListener;

/**
 * Puts the menu button, and the buy button when asked, at the top of the activity. The menu opens
 * the options menu for request 99.
 */
public class MenuController
{
    public MenuController(final Activity activity, final Class<?> optionsMenuClass, final String title, final String subtitle, boolean showBuyBtn, boolean showMoreAppsBtn, ButtonListener buyListener)
    {
        LinearLayout buttons = new LinearLayout(activity);

        Button menu = new Button(activity);
        menu.setText("Menu");
        menu.setOnClickListener(new ButtonListener()
        {
            @Override
            public void onButtonPressed()
            {
                Intent i = new Intent(activity, optionsMenuClass);

                i.putExtra("title", title);
                i.putExtra("subtitle", subtitle);

                // Handling of code 99 is the caller's; in the tests a result 2 for this code makes
                // the app exit.
                activity.startActivityForResult(i, 99);
            }
        });
        buttons.addView(menu);

        // Without showBuyBtn the row holds only the menu button; PTBaseAppDelegate passes
        // !isFullVersion.
        if (showBuyBtn)
        {
            Button buy = new Button(activity);
            buy.setText("Buy");
            buy.setOnClickListener(buyListener);
            buttons.addView(buy);
        }

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
