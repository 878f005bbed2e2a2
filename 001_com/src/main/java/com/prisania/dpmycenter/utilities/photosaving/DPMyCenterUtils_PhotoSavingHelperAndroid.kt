/*
 * Copies an image into the public DCIM/Camera folder, triggers a media scan of the copy and
 * reports success or failure to a Unity object through UnitySendMessage, using the object and
 * method names that Initialize stored. SaveImage closes the streams itself after the copy and
 * closes them again in finally, so they are released even when opening, copying or broadcasting
 * throws. Any exception inside try sends the failure callback with an empty message.
 */
package com.prisania.dpmycenter.utilities.photosaving

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.unity3d.player.UnityPlayer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class DPMyCenterUtils_PhotoSavingHelperAndroid {
    private val _debugTag:String = "DPMyCenterUtils_PhotoSavingHelperAndroid"
    private val _cameraFolder: String = "/Camera/"
    private val _byteArrayLength:Int = 2048
    private var _unityGameObjName:String = ""
    private var _successMethodName:String = ""
    private var _failureMethodName:String = ""
    private val _uselessResponseCode:String = ""


    fun Initialize(unityGameObjName:String,successMethodName:String,failureMethodName:String){
        this._unityGameObjName = unityGameObjName
        this._successMethodName = successMethodName
        this._failureMethodName = failureMethodName

        return
    }

    fun SaveImage(sourceFilePath:String,destinationFileName:String){
        Log.d(_debugTag,"Source path is : "+sourceFilePath)
        val sourceFile:File = File(sourceFilePath)
        // Declared outside try so that finally can reach whichever stream was opened before an
        // exception.
        var inputStream:FileInputStream? = null
        var outputStream:FileOutputStream? = null

        val cameraFolderPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).
                absolutePath+_cameraFolder

        val cameraFolder = File(cameraFolderPath)
        if(!cameraFolder.exists()){
            Log.d(_debugTag,"Making camera directory")
            cameraFolder.mkdirs()
        }
        else{
            Log.d(_debugTag,"Directory already exists!")
        }

        // For example, "img.png" becomes <DCIM>/Camera/img.png, and an existing file at that path
        // is overwritten.
        val pathName =
            cameraFolderPath+destinationFileName
        Log.d(_debugTag,"Destination path is : "+pathName)

        val destinationFile= File(pathName)

        try{
            inputStream = sourceFile.inputStream()
            outputStream = destinationFile.outputStream()
            val buf = ByteArray(_byteArrayLength)
            var len = inputStream.read(buf)

            // read returns -1 at end of file; a 5000-byte file is copied as 2048, 2048 and 904
            // bytes.
            while(len>0){
                outputStream.write(buf,0,len)
                len = inputStream.read(buf)
            }

            // Closed here, before the scan broadcast, so the file is released before the scanner
            // is asked to read it.
            inputStream.close()
            outputStream.close()

            //Refresh Media Store
            val intent:Intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destinationFile))
            UnityPlayer.currentActivity.sendBroadcast(intent)

            CallBackToUnity(true)
        }
        catch(e:Exception){
            //Log error
            CallBackToUnity(false)
            Log.e(_debugTag,e.stackTrace.toString())
            Log.e(_debugTag,"${e.message}")
            Log.e(_debugTag,"${e.cause}")
        }
        finally{
            // A second close after a successful one has no effect, and runCatching keeps a close
            // error from escaping finally.
            runCatching { inputStream?.close() }
            runCatching { outputStream?.close() }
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
