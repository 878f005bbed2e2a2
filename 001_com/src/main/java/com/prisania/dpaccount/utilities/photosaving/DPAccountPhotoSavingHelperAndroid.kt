/*
 * Copies an image file into the public DCIM/Camera folder, asks the media scanner to index the
 * copy and reports the result to a Unity object through UnitySendMessage. Initialize stores the
 * object name and the success and failure method names that CallBackToUnity later uses, and every
 * callback sends an empty string as its message. SaveImage creates the folder when it is absent
 * and copies the file, with use closing both streams. It then broadcasts the scan request on
 * Unity's current activity and reports success; any exception inside its try block reports failure
 * and is logged.
 */
package com.prisania.dpaccount.utilities.photosaving

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.unity3d.player.UnityPlayer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class DPAccountPhotoSavingHelperAndroid{

    //===========================================================
    //Vars
    //===========================================================
    private val _debugTag = "DPAccountPhotoSaverAndroid"
    private val _cameraFolder = "/Camera/"
    /**
     * Copy chunk size in bytes: a 5000-byte image is written as 2048, 2048 and then 904 bytes.
     */
    private val _byteArrayLength:Int = 2048

    private var _unityGameObjName:String = ""
    private var _successMethodName:String = ""
    private var _failureMethodName:String = ""
    private val _uselessResponseCode:String = ""


    /**
     * Must run before SaveImage; until then both callbacks go to empty object and method names.
     */
    fun Initialize(unityGameObjName:String,successMethodName:String,failureMethodName:String){
        this._unityGameObjName = unityGameObjName
        this._successMethodName = successMethodName
        this._failureMethodName = failureMethodName

        return
    }

    fun SaveImage(sourceFilePath:String,destinationFileName:String){
        Log.d(_debugTag,"Source path is : "+sourceFilePath)
        val sourceFile:File = File(sourceFilePath)

        val cameraFolderPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).
                absolutePath+_cameraFolder

        val cameraFolder = File(cameraFolderPath)
        if(!cameraFolder.exists()){
            Log.d(_debugTag,"Making camera directory")
            // The result of mkdirs is not checked; if the folder is not created, opening the
            // destination stream below throws and the failure callback runs.
            cameraFolder.mkdirs()
        }
        else{
            Log.d(_debugTag,"Directory already exists!")
        }

        // The name is appended as given, so "img.png" becomes <DCIM>/Camera/img.png, and an
        // existing file with that name is overwritten.
        val pathName =
            cameraFolderPath+destinationFileName
        Log.d(_debugTag,"Destination path is : "+pathName)

        val destinationFile= File(pathName)

        try{
            // Both streams are closed by use, also when opening or copying throws.
            sourceFile.inputStream().use{ inputStream:FileInputStream ->
                destinationFile.outputStream().use{ outputStream:FileOutputStream ->
                    val buf = ByteArray(_byteArrayLength)
                    var len = inputStream.read(buf)

                    // read returns -1 at end of file, which ends the loop.
                    while(len>0){
                        outputStream.write(buf,0,len)
                        len = inputStream.read(buf)
                    }
                }
            }

            //Refresh Media Store
            val intent:Intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destinationFile))
            UnityPlayer.currentActivity.sendBroadcast(intent)

            CallBackToUnity(true)
        }
        catch(e:Exception){
            CallBackToUnity(false)
            Log.e(_debugTag,e.stackTrace.toString())
            Log.e(_debugTag,"${e.message}")
            Log.e(_debugTag,"${e.cause}")
        }

        return
    }

    private fun CallBackToUnity(isSuccess:Boolean){
        if(isSuccess){
            UnityPlayer.UnitySendMessage(_unityGameObjName,_successMethodName,_uselessResponseCode)
        }
        else{
            UnityPlayer.UnitySendMessage(_unityGameObjName,_failureMethodName,_uselessResponseCode)
        }
        return
    }
}
