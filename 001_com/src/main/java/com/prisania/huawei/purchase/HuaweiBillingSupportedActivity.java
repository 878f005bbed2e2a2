/*
 * An Activity that starts, when created, by asking the IAP client whether the environment is
 * ready. It reports the answer through Huawei's billing-supported success or failed events, then
 * finishes itself. For status code 60050, when forced login is on, it does not finish. Instead it
 * launches the status's resolution with request code 2001 and waits for onActivityResult. The
 * flags _requestLogIn and _getResponseLogIn are shared between the failure listener,
 * onActivityResult and onDestroy. They let onDestroy report a failure if the activity closes after
 * the resolution was launched but before its result arrived.
 */
package com.prisania.huawei.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisania.huawei.Huawei;
import com.prisania.huawei.utils.HuaweiActivityHelper;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.support.api.client.Status;

public class HuaweiBillingSupportedActivity extends Activity
{
    private static final String TAG = "HuaweiBillingSupportedActivity";

    /**
     * Intent extra key. When the extra is absent, the value defaults to true, so a caller must
     * pass false explicitly to get a direct failure event instead of the resolution flow.
     */
    public static final String FORCE_LOGIN = "ForceLogin";
    private boolean _forceLogin;

    /**
     * Keeps a reference to this activity, because inside the anonymous listeners `this` is the
     * listener and not the activity that HuaweiActivityHelper needs.
     */
    private HuaweiBillingSupportedActivity _activity;

    /**
     * _requestLogIn becomes true when the resolution is launched. _getResponseLogIn becomes true
     * when a result with request code 2001 arrives. onDestroy reads both flags.
     */
    private boolean _requestLogIn;
    private boolean _getResponseLogIn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        HuaweiUnityLogger.LogD(TAG,"onCreate");
        _forceLogin = getIntent().getBooleanExtra(FORCE_LOGIN, true);
        _activity = this;
        // Both flags are reset on every creation, before the check starts, so a recreated activity
        // does not inherit an earlier login attempt.
        _requestLogIn = false;
        _getResponseLogIn = false;
        isBillingSupported();
    }

    private void isBillingSupported()
    {
        HuaweiUnityLogger.LogD(TAG,"call isBillingSupported");
        // The task completes asynchronously, after onCreate has returned. One of the two listeners
        // below sends the event, and in every case except the resolution path it also finishes the
        // activity.
        Task<IsEnvReadyResult> task = Iap.getIapClient(this).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>()
        {
            @Override
            public void onSuccess(IsEnvReadyResult result)
            {
                //Obtain the execution result.
                Huawei.SendBillingSupportedSuccessEvent(Integer.toString(result.getReturnCode()));
                // Success carries the result's return code as a string, not a boolean.
                finish();
            }
        }).addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(Exception e)
            {
                //Determine the execution result.
                HuaweiUnityLogger.LogD(TAG,"isBillingSupported fail");
                if (e instanceof IapApiException)
                {
                    IapApiException iapApiException = (IapApiException)e;
                    Status status = iapApiException.getStatus();
                    int statusCode = status.getStatusCode();

                    HuaweiUnityLogger.LogD(TAG,"isBillingSupported statusCode: " + statusCode);

                    // Only status code 60050 can lead to the resolution flow. Every other
                    // IapApiException code is reported as a failure straight away, with that code
                    // as a string.
                    if(statusCode == 60050)
                    {
                        if(_forceLogin)
                        {
                            _requestLogIn = true;
                            // The activity is deliberately left open here. It ends in
                            // onActivityResult with request code 2001, or onDestroy sends a
                            // failure if that result never comes.
                            HuaweiActivityHelper.startResolutionForResult(_activity, status, 2001);
                        }

                        else
                        {
                            //Send Error to Dispatcher.
                            Huawei.SendBillingSupportedFailedEvent(Integer.toString(statusCode));
                            finish();
                        }
                    }

                    else
                    {
                        HuaweiUnityLogger.LogE(TAG,"isBillingSupported statusCode: " + statusCode);
                        //Send Error to Dispatcher.
                        Huawei.SendBillingSupportedFailedEvent(Integer.toString(statusCode));
                        finish();
                    }
                }

                else
                {
                    //Other external errors.
                    HuaweiUnityLogger.LogE(TAG,e.getMessage());
                    //Send Error to Dispatcher.
                    Huawei.SendBillingSupportedFailedEvent(e.getMessage());
                    // Exceptions that are not IapApiException send the exception message instead
                    // of a numeric code, so a failure payload is not always a number.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        HuaweiUnityLogger.LogD(TAG,"onDestroy");

        // Example: status 60050 with forced login sets _requestLogIn. If the activity is destroyed
        // before any result with code 2001 is handled, this sends "60000". Once onActivityResult
        // has run, _getResponseLogIn is true and no second event is sent.
        if(_requestLogIn && !_getResponseLogIn)
        {
            //If the login is requested and the response log-in result is not received.
            Huawei.SendBillingSupportedFailedEvent(Integer.toString(60000));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HuaweiUnityLogger.LogD(TAG,"requestCode:"+requestCode);
        HuaweiUnityLogger.LogD(TAG,"resultCode:"+resultCode);
        HuaweiUnityLogger.LogD(TAG,"data:"+data);
        // Results carrying any other request code are ignored and do not finish the activity.
        if (requestCode == 2001)
        {
            // Set before any event is sent, so the check in onDestroy does not add a second
            // failure for the same attempt.
            _getResponseLogIn = true;

            if(data != null)
            {
                // A missing extra yields -1. Only 0 counts as success, so a missing extra is
                // reported as failure "-1".
                int returnCode = data.getIntExtra("returnCode", -1);

                if (returnCode == 0)
                {
                    Huawei.SendBillingSupportedSuccessEvent(Integer.toString(returnCode));
                    finish();
                }

                else
                {
                    Huawei.SendBillingSupportedFailedEvent(Integer.toString(returnCode));
                    finish();
                }
            }

            else
            {
                //No data returned from login, it's considered as a kind of error.
                Huawei.SendBillingSupportedFailedEvent(Integer.toString(1));
                // When the resolution returns no data, failure "1" is sent.
                finish();
            }
        }
    }
}
