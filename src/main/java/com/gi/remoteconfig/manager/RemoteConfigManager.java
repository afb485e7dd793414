/*
 * Process-wide holder of the remote config: load blocks on a network download and overwrites the
 * app data of the one shared Config.
 */
package com.gi.remoteconfig.manager;

import com.gi.androidutilities.net.download.JsonDownloader;

import org.json.JSONObject;

public class RemoteConfigManager
{
    public static class Config
    {
        private JSONObject appData;

        public JSONObject getAppData()
        {
            return appData;
        }
    }

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private final Config config = new Config();

    public static RemoteConfigManager getInstance()
    {
        return instance;
    }

    public Config getConfig()
    {
        return config;
    }

    // A failed download or a config without "appData" leaves no app data.
    public void load(String url)
    {
        // Blocking network I/O; on Android it must run off the main thread, as the splash's
        // background task does.
        JSONObject json = (JSONObject) JsonDownloader.download(url, "UTF-8", false);

        config.appData = json == null ? null : json.optJSONObject("appData");
    }
}
