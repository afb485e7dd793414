/*
 * Walks the launch chain under Robolectric: starts the launcher activity, runs its pending
 * main-thread work, then follows each activity it starts until there are none, optionally printing
 * the visible texts of each screen. texts turns a view tree into bracketed strings; the test
 * prints each screen's state and whether ads run.
 */
package com.gi.homecollection.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The start (mvn -q test -Dtest=Launch): the launcher activity, then each one it starts, each screen printed. */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    public static List<Activity> launch(boolean print) throws Exception
    {
        // Runs AsyncTask work inline, so each screen's background load finishes during setup.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Context context = RuntimeEnvironment.getApplication();
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<Activity> screens = new ArrayList<>();

        while (next != null)
        {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs posted work such as onPostExecute, which is where the splash starts the next
            // activity.
            shadowOf(Looper.getMainLooper()).idle();
            screens.add(activity);

            if (print)
                System.out.println("screen " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));

            // Null once a screen starts nothing, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }

        return screens;
    }

    static String texts(View view)
    {
        // Buttons are TextViews too, and isShown drops hidden views and views with hidden parents.
        // Example: a visible layout holding TextView x and Button Agree gives [x][Agree].
        String texts = view instanceof TextView && view.isShown() ? "[" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts += texts(((ViewGroup) view).getChildAt(i));
        return texts;
    }

    @Test
    public void start() throws Exception
    {
        for (Activity screen : launch(true))
            System.out.println(screen.getClass().getSimpleName() + (screen.isFinishing() ? " finished" : " running"));
        System.out.println("ads running: " + com.gi.adslibrary.AdsManager.adsRunning);
    }
}
