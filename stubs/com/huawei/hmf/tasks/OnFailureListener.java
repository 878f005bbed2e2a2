// Stand-in for Huawei HMF's OnFailureListener (HMS not served; plain stand-in).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
