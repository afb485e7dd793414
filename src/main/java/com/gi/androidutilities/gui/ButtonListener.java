/*
 * Turns any view click into a call to the subclass's onButtonPressed, dropping the clicked view.
 */
package com.gi.androidutilities.gui;

import android.view.View;

public abstract class ButtonListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        onButtonPressed();
    }

    public abstract void onButtonPressed();
}
