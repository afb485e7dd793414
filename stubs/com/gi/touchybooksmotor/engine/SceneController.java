package com.gi.touchybooksmotor.engine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the book engine: a plain view that names the current scene. */
public class SceneController
{
    private static final SceneController instance = new SceneController();

    private TextView sceneView;

    public static SceneController getInstance()
    {
        return instance;
    }

    public void start(Context context, ViewGroup layout, MotorSettings.ResourceLocation location, boolean lite)
    {
        sceneView = new TextView(context);
        layout.addView(sceneView);

        goToScene(0);
    }

    public void goToScene(int index)
    {
        sceneView.setText("Scene " + index);
    }
}
