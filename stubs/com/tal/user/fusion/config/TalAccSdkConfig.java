// Stand-in for the TAL account SDK's TalAccSdkConfig (private SDK, sign-in service not rebuilt).
package com.tal.user.fusion.config;

public class TalAccSdkConfig {

    boolean log;
    boolean debug;

    public TalAccSdkConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public TalAccSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
