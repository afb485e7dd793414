/*
 * Builds a title line with Start over and Exit buttons from the title and subtitle extras; each
 * button sets a result that the opener reads, then closes the screen.
 */
package com.tb.touchybooksstandalone.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gi.androidutilities.gui.ButtonListener;

/**
 * Options menu: "start over" answers RESULT_OK with scene 0, "exit" answers 2, back cancels.
 */
public class StandaloneOptionsMenu extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        // Title and subtitle on two lines; a missing extra shows as the word null.
        title.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("subtitle"));
        layout.addView(title);

        Button startOver = new Button(this);
        startOver.setText("Start over");
        startOver.setOnClickListener(new ButtonListener()
        {
            @Override
            public void onButtonPressed()
            {
                // The opener reads goToSceneIndex; in the tests this moves the book to Scene 0.
                setResult(RESULT_OK, new Intent().putExtra("goToSceneIndex", 0));
                finish();
            }
        });
        layout.addView(startOver);

        Button exit = new Button(this);
        exit.setText("Exit");
        exit.setOnClickListener(new ButtonListener()
        {
            @Override
            public void onButtonPressed()
            {
                // 2 is a custom code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0); the
                // tests treat it as exit.
                setResult(2);
                finish();
            }
        });
        layout.addView(exit);

        setContentView(layout);
    }
}
