/*
 * Starts another installed app by package name from Unity and reports through UnitySendMessage
 * whether it could. Initialize must first store the object and method names. LaunchApp asks the
 * PackageManager for the package's launch intent, starts it on Unity's current activity and
 * reports success, or reports failure when no such intent exists.
 */
package com.prisania.dpmycenter.utilities.applauncher

import android.content.Intent
import com.unity3d.player.UnityPlayer

class DPMyCenterUtils_AppLauncherHelperAndroid{

    private var _unityGameObjName:String = ""
    private var _successMethodName:String = ""
    private var _failureMethodName:String = ""


    fun Initialize(unityGameObjName:String,successMethodName:String,failureMethodName:String){
        this._unityGameObjName = unityGameObjName
        this._successMethodName = successMethodName
        this._failureMethodName = failureMethodName
        return
    }


    // Public: the host calls it
    fun LaunchApp(packageName:String){
        val pm = UnityPlayer.currentActivity.getPackageManager()
        // Returns null when the package is not installed or has no launcher activity.
        val appIntent = pm.getLaunchIntentForPackage(packageName)
        appIntent?.addCategory(Intent.CATEGORY_LAUNCHER)
        if(appIntent != null){
            // An exception thrown here leaves the call without any callback.
            UnityPlayer.currentActivity.startActivity(appIntent)
            CallBackToUnity(true)
        }
        else{
            CallBackToUnity(false)
        }
        return
    }

    private fun CallBackToUnity(isSuccess:Boolean){
        if(isSuccess){
            UnityPlayer.UnitySendMessage(_unityGameObjName,_successMethodName,"")
        }
        else{
            UnityPlayer.UnitySendMessage(_unityGameObjName,_failureMethodName,"")
        }
        return
    }
}
