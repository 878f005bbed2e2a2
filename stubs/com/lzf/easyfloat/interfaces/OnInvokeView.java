// Stand-in for EasyFloat's OnInvokeView: hands the inflated float layout to the caller. Java, so a
// Kotlin lambda converts to it.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
