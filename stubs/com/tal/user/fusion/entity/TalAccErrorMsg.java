// Stand-in for the TAL account SDK's TalAccErrorMsg (private SDK, sign-in service not rebuilt).
package com.tal.user.fusion.entity;

public class TalAccErrorMsg {

    public String msg;

    public TalAccErrorMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "TalAccErrorMsg{msg=" + msg + "}";
    }
}
