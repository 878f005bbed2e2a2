// Stand-in for Huawei HMF's OnSuccessListener (HMS not served; plain stand-in).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
