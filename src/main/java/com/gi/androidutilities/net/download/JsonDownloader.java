package com.gi.androidutilities.net.download;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonDownloader
{
    /**
     * GETs the url and parses the body, read in the given encoding, as a JSONObject, or as a
     * JSONArray when isArray is set. Null when the download or the parse fails.
     */
    public static Object download(String url, String encoding, boolean isArray)
    {
        try (InputStream in = new URL(url).openStream())
        {
            String body = new String(in.readAllBytes(), encoding);

            return isArray ? new JSONArray(body) : new JSONObject(body);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
