package com.tb.touchybooksstandalone.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the push library, which can't be had here: it records each registration. */
public class PushRegistrar
{
    private static final PushRegistrar instance = new PushRegistrar();

    public final List<List<Object>> registrations = new ArrayList<>();

    public static PushRegistrar getInstance()
    {
        return instance;
    }

    public synchronized void register(Context context, String appId, boolean enabled, String senderEmail, String senderId, String serverUrl, String apiKey, String iconName, Class<?> notificationTarget, String receiverClass)
    {
        registrations.add(Arrays.asList(appId, serverUrl, apiKey, iconName, notificationTarget));
    }
}
