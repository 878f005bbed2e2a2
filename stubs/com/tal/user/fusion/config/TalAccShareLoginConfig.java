// Stand-in for the TAL account SDK's TalAccShareLoginConfig (private SDK, sign-in service not rebuilt):
// the look of the one-tap login page, which the stand-in never shows.
package com.tal.user.fusion.config;

public class TalAccShareLoginConfig {

    String userProtocolUrl;
    String privacyProtocolUrl;
    int btnLoginRadius;
    int btnLoginColor;

    public TalAccShareLoginConfig setUserProtocolUrl(String url) {
        userProtocolUrl = url;
        return this;
    }

    public TalAccShareLoginConfig setPrivacyProtocolUrl(String url) {
        privacyProtocolUrl = url;
        return this;
    }

    public TalAccShareLoginConfig setBtnLoginRadius(int radius) {
        btnLoginRadius = radius;
        return this;
    }

    public TalAccShareLoginConfig setBtnLoginColor(int color) {
        btnLoginColor = color;
        return this;
    }
}
