/*
 * Wraps a configuration string in a lookup of named values, most of them method names for success
 * and failure callbacks of each billing step. The constructor fills configMap once from
 * HuaweiConfigHelper.MappingConfig. Every getter then reads one fixed key from that map. The class
 * is Serializable, so a HuaweiConfiguration can travel as an intent extra. HuaweiPurchaseActivity
 * reads it back that way and passes it along with its buy events.
 */
package com.prisania.huawei.data;

import com.prisania.huawei.utils.HuaweiConfigHelper;

import java.io.Serializable;
import java.util.HashMap;

public class HuaweiConfiguration implements Serializable
{
    /**
     * Each getter below reads the value stored under exactly one of these key strings. A key must
     * match the text that MappingConfig produces from the config string exactly, or the getter
     * finds nothing.
     */
    private static final String LOG_METHOD_NAME_KEY = "LogMethodName";

    private static final String UNITY_GAME_OBJECT_NAME_KEY = "UnityGameObjectName";
    private static final String INITIALIZE_SUCCESS_CALLBACK_KEY = "InitializeSuccessCallbackKey";
    private static final String INITIALIZE_FAILED_CALLBACK_KEY = "HWSDKOnInitializeFailed";

    private static final String GENERIC_ERROR_CALLBACK_KEY = "GenericErrorCallbackKey";

    private static final String SIGN_IN_SUCCESS_CALLBACK_KEY = "SignInSuccessCallbackKey";
    private static final String SIGN_IN_FAILED_CALLBACK_KEY = "SignInFailedCallbackKey";

    private static final String SIGN_OUT_SUCCESS_CALLBACK_KEY = "SignOutSuccessCallbackKey";
    private static final String SIGN_OUT_FAILED_CALLBACK_KEY = "SignOutFailedCallbackKey";

    private static final String BILLING_SUPPORTED_SUCCESS_CALLBACK_KEY = "BillingSupportedSuccessCallbackKey";
    private static final String BILLING_SUPPORTED_FAILED_CALLBACK_KEY = "BillingSupportedFailedCallbackKey";

    private static final String GET_PURCHASES_DATAS_SUCCESS_CALLBACK_KEY = "GetPurchasesDatasSuccessCallbackKey";
    private static final String GET_PURCHASES_DATAS_FAILED_CALLBACK_KEY = "GetPurchasesDatasFailedCallbackKey";

    private static final String GET_SKU_DETAILS_SUCCESS_CALLBACK_KEY = "GetSkuDetailsSuccessCallbackKey";
    private static final String GET_SKU_DETAILS_FAILED_CALLBACK_KEY = "GetSkuDetailsFailedCallbackKey";

    private static final String PURCHASE_SUCCESS_CALLBACK_KEY = "PurchaseSuccessCallbackKey";
    private static final String PURCHASE_FAILED_CALLBACK_KEY = "PurchaseFailedCallbackKey";

    private static final String CONSUME_SUCCESS_CALLBACK_KEY = "ConsumeSuccessCallbackKey";
    private static final String CONSUME_FAILED_CALLBACK_KEY = "ConsumeFailedCallbackKey";

    /**
     * Written only in the constructor and read by every getter. Because HashMap.get returns null
     * for an absent key, a key missing from the config string makes its getter return null rather
     * than throw. The field is protected, so subclasses can read or change the map.
     */
    protected HashMap<String, String> configMap;

    //Mapping Config with the String parameter.
    public HuaweiConfiguration(String config)
    {
        // The helper's result is wrapped in a new HashMap, so this object holds its own map. That
        // map is the state serialized with the object when it is passed between activities.
        configMap = new HashMap<String,String>(HuaweiConfigHelper.MappingConfig(config));
    }

    //Getters.
    public String UnityHuaweiGameObjectName()
    {
        // Returns null when the config string gave no value for this key; the same holds for every
        // getter in this class.
        return configMap.get(UNITY_GAME_OBJECT_NAME_KEY);
    }

    public String LogMethodName()
    {
        return configMap.get(LOG_METHOD_NAME_KEY);
    }

    public String InitializeSuccessCallbackMethodName()
    {
        return configMap.get(INITIALIZE_SUCCESS_CALLBACK_KEY);
    }

    public String InitializeFailedCallbackMethodName()
    {
        return configMap.get(INITIALIZE_FAILED_CALLBACK_KEY);
    }

    public String GenericErrorCallbackMethodName()
    {
        return configMap.get(GENERIC_ERROR_CALLBACK_KEY);
    }

    public String SignInSuccessCallbackMethodName()
    {
        return configMap.get(SIGN_IN_SUCCESS_CALLBACK_KEY);
    }

    public String SignInFailedCallbackMethodName()
    {
        return configMap.get(SIGN_IN_FAILED_CALLBACK_KEY);
    }

    public String SignOutSuccessCallbackMethodName()
    {
        return configMap.get(SIGN_OUT_SUCCESS_CALLBACK_KEY);
    }

    public String SignOutFailedCallbackMethodName()
    {
        return configMap.get(SIGN_OUT_FAILED_CALLBACK_KEY);
    }

    public String BillingSupportedSuccessCallbackMethodName()
    {
        return configMap.get(BILLING_SUPPORTED_SUCCESS_CALLBACK_KEY);
    }

    public String BillingSupportedFailedCallbackMethodName()
    {
        return configMap.get(BILLING_SUPPORTED_FAILED_CALLBACK_KEY);
    }

    public String GetPurchasesDatasSuccessCallbackMethodName()
    {
        return configMap.get(GET_PURCHASES_DATAS_SUCCESS_CALLBACK_KEY);
    }

    public String GetPurchasesDatasFailedCallbackMethodName()
    {
        return configMap.get(GET_PURCHASES_DATAS_FAILED_CALLBACK_KEY);
    }

    public String GetSkuDetailsSuccessCallbackMethodName()
    {
        return configMap.get(GET_SKU_DETAILS_SUCCESS_CALLBACK_KEY);
    }

    public String GetSkuDetailsFailedCallbackMethodName()
    {
        return configMap.get(GET_SKU_DETAILS_FAILED_CALLBACK_KEY);
    }

    public String PurchaseSuccessCallbackMethodName()
    {
        return configMap.get(PURCHASE_SUCCESS_CALLBACK_KEY);
    }

    public String PurchaseFailedCallbackMethodName()
    {
        return configMap.get(PURCHASE_FAILED_CALLBACK_KEY);
    }

    public String ConsumeSuccessCallbackMethodName()
    {
        return configMap.get(CONSUME_SUCCESS_CALLBACK_KEY);
    }

    public String ConsumeFailedCallbackMethodName()
    {
        return configMap.get(CONSUME_FAILED_CALLBACK_KEY);
    }
}
