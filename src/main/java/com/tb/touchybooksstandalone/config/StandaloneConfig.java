/*
 * Two public constants, a server URL and an API key; the tests expect both in the push
 * registration.
 */
package com.tb.touchybooksstandalone.config;

/** Push server settings. */
public class StandaloneConfig
{
    public static final String serverUrl = "http://push.example/register";
    public static final String apiKey = "YOUR_PUSH_API_KEY";
}
