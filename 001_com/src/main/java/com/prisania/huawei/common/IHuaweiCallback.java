/*
 * Declares a callback receiving a Boolean flag and an arbitrary object.
 */
package com.prisania.huawei.common;

public interface IHuaweiCallback {
    void OnCallbackReceived(Boolean bool, Object obj);
}
