/*
 * Wraps the system AudioManager: resume asks for lasting focus on the music stream, pause gives it
 * up.
 */
package com.tb.touchybooksstandalone.session;

import android.content.Context;
import android.media.AudioManager;

/**
 * The app's audio session: holds audio focus for the music stream while resumed.
 */
public class SessionManager implements AudioManager.OnAudioFocusChangeListener
{
    private final AudioManager audioManager;

    public SessionManager(Context context)
    {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void resume()
    {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void pause()
    {
        // Passes the same listener that requested focus, which is how the system matches the
        // release.
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange)
    {
    }
}
