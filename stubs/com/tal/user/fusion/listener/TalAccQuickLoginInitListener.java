// Stand-in for the TAL account SDK's TalAccQuickLoginInitListener (private SDK, sign-in service not rebuilt).
package com.tal.user.fusion.listener;

public abstract class TalAccQuickLoginInitListener {

    public abstract void onInitSuccess();
}
