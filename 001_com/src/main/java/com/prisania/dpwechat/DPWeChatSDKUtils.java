/*
 * Helper routines for the WeChat bridge: a one-time setup that fixes the Unity object and log
 * method that every Unity-bound message targets, plus JSON and map conversion, Base64 decoding,
 * random code generation, and bitmap encoding and downloading. All three messaging calls are
 * silently dropped until Initialize has succeeded with two non-empty names.
 */
package com.prisania.dpwechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class DPWeChatSDKUtils {

    /**
     * A single SecureRandom shared by both random-code helpers.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private static boolean IsInitialized = false;
    private static String UnityGameObjectName;
    private static String LogMethodName;

    public static void Initialize(String unityGameObjectName, String logMethodName) {
        // The first successful call wins and later calls are ignored even with different names,
        // while a rejected call leaves the class uninitialized so it can be retried. A null name
        // throws NullPointerException at isEmpty.
        if (IsInitialized) {
            return;
        }

        if (unityGameObjectName.isEmpty() || logMethodName.isEmpty()) {
            System.out.print("Failed to initialize Youzan Utils with unityGameObjectName: "
                    + unityGameObjectName + " and logMethodName: " + logMethodName);
            return;
        }
        UnityGameObjectName = unityGameObjectName;
        LogMethodName = logMethodName;
        IsInitialized = true;
    }

    public static void SendMessageToUnity(String methodName, String message) {
        if (!IsInitialized) {
            return;
        }
        UnityPlayer.UnitySendMessage(UnityGameObjectName, methodName, message);
    }

    public static void SendMessageToUnity(String methodName, int receiveInt) {
        if (!IsInitialized) {
            return;
        }
        UnityPlayer.UnitySendMessage(UnityGameObjectName, methodName, Integer.toString(receiveInt));
    }

    public static void Log(String content) {
        if (!IsInitialized) {
            return;
        }
        UnityPlayer.UnitySendMessage(UnityGameObjectName, LogMethodName, content);
    }

    public static HashMap<String, String> ConvertJsonStringToHashMap(String jsonString) {
        HashMap<String, String> result = new HashMap<String, String>();
        JSONObject jsonObject;
        try {
            // Every value is read with getString, so numbers and nested objects arrive as their
            // string form. If parsing fails, the stack trace is printed and an empty map is
            // returned.
            jsonObject = new JSONObject(jsonString);
            Iterator keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                String value = jsonObject.getString(key);
                result.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String ConvertHashMapToJsonString(HashMap<String, Object> map) {
        // Keys and values are wrapped in quotes via their string form with no escaping, so {a=1,
        // b=x} becomes {"a":"1","b":"x"} in HashMap iteration order. An empty map gives "{}".
        String result = "{";
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            result += "\"" + entry.getKey() + "\":\"" + entry.getValue() + "\"";
            result += iterator.hasNext() ? "," : "";
        }
        result += "}";
        return result;
    }

    public static byte[] GetDecodedByteArray(String string) {
        return Base64.decode(string, Base64.DEFAULT);
    }

    public static String GetRandomIntegerAndLetter(int codeNum) {
        StringBuffer code = new StringBuffer();
        // Each character is a coin flip between a letter and a digit, with letters being 65 or 97
        // plus 0..25, that is 'A'..'Z' or 'a'..'z'. A zero or negative length returns "".
        for (int i = 0; i < codeNum; i++) {// codeNum : 字符串长度
            // 输出字母还是数字
            String charOrNum = RANDOM.nextBoolean() ? "char" : "num";
            // 字符串
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 取得大写字母还是小写字母
                int choice = RANDOM.nextBoolean() ? 65 : 97;
                code.append((char) (choice + RANDOM.nextInt(26)));
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                code.append(String.valueOf(RANDOM.nextInt(10)));
            }
        }
        return code.toString();
    }

    public static Integer GetRandomInteger(int MAX_INT) {
        // Returns a value in [0, MAX_INT), and nextInt throws IllegalArgumentException when
        // MAX_INT is zero or negative.
        return RANDOM.nextInt(MAX_INT);
    }

    public static byte[] ConvertBitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // 将bitmap压缩成png格式，100表示不压缩。
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        if (needRecycle) {
            // Recycling is safe at this point because the encoded bytes are already held in the
            // stream.
            bitmap.recycle();
        }
        byte[] data = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception error) {
            error.printStackTrace();
        }
        return data;
    }

    public static Bitmap GetBitmapByImageUrl(String imageUrl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            // No timeouts are set. Any exception, such as a malformed URL, a non-HTTP scheme or
            // Android's NetworkOnMainThreadException when called on the main thread, is logged and
            // yields null.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception error) {
            Log.d("DPWeChatSDKUtils", error.toString());
        }
        return bitmap;
    }
}
