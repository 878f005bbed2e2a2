/*
 * Static JSON helpers built on one shared Gson instance: one parses a flat JSON object into a
 * string map, and the others serialize objects and maps.
 */
package com.prisania.huawei.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiConfigHelper {
    //Gson for Json data processing
    public static Gson gson = new Gson();

    /**
     * Copies each top-level key into the map, with getString giving each value as a string. If
     * parsing fails, the error is printed and the map built so far is returned; it is empty when
     * the text itself is not valid JSON.
     */
    public static HashMap<String, String> MappingConfig(String configJson) {
        HashMap<String, String> configMapping = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(configJson);
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                configMapping.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configMapping;
    }

    /**
     * Each value is serialized with Gson and then wrapped in quotes, so a map from "a" to 1 gives
     * {"a":"1"}; an empty map gives {}.
     */
    public static String HashMapToJSONString(HashMap<String, Object> map) {
        String result = "{";
        Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            String value = GsonToJSONString(entry.getValue());
            result += "\"" + entry.getKey() + "\":\"" + value + "\"";
            result += entries.hasNext() ? "," : "";
        }
        return result + "}";
    }

    public static String GsonToJSONString(Object obj){
        return gson.toJson(obj);
    }
}
