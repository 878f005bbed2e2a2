/*
 * Abstract base for IWebInterceptor that adds nothing, so subclasses implement both methods.
 */
package com.prisania.plugin.webview.interceptor

abstract class AbsWebInterceptor: IWebInterceptor {
}
