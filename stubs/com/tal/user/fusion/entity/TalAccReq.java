// Stand-in for the TAL account SDK's request entities (private SDK, sign-in service not rebuilt).
package com.tal.user.fusion.entity;

public class TalAccReq {

    public static class SendSmsCodeReq {
        public String areaCode;
        public String phone;
        public String type;

        public SendSmsCodeReq(String areaCode, String phone, String type) {
            this.areaCode = areaCode;
            this.phone = phone;
            this.type = type;
        }
    }

    public static class LoginByCodeReq {
        public String areaCode;
        public String phone;
        public String smsCode;

        public LoginByCodeReq(String areaCode, String phone, String smsCode) {
            this.areaCode = areaCode;
            this.phone = phone;
            this.smsCode = smsCode;
        }
    }
}
