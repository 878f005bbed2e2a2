// Stand-in for the TAL account SDK's TalAccTouristConfig (private SDK, sign-in service not rebuilt).
package com.tal.user.fusion.config;

public class TalAccTouristConfig {
}
