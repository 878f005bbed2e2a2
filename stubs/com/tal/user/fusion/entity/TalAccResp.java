// Stand-in for the TAL account SDK's response entities (private SDK, sign-in service not rebuilt).
package com.tal.user.fusion.entity;

public class TalAccResp {

    public static class StringResp {
    }

    public static class TokenResp {
        public String code;
    }

    public static class CheckPhoneNumberLogin {
        public String protocolName;
        public String protocolUrl;
        public String phoneNumber;
    }
}
