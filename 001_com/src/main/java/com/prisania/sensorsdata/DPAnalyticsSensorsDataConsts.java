/*
 * Property and event names for the analytics bridge; AppInstallEventName is the event
 * DPAnalyticsSensorsData records during Initialize.
 */
package com.prisania.sensorsdata;

public class DPAnalyticsSensorsDataConsts {
    public static final String ParameterAppName = "app_name";
    public static final String ParameterPlatform = "platform";
    public static final String ParameterReleaseChannel = "release_channel";
    public static final String AppInstallEventName = "AppInstall";
    public static final String SensorsDataReleaseChannelKey = "SensorsDataReleaseChannel";
}
