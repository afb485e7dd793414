package com.gi.touchybooksmotor.engine;

/** Stand-in for the book engine's settings. */
public class MotorSettings
{
    public enum ResourceLocation
    {
        In_assets
    }

    public enum EventType
    {
    }
}
