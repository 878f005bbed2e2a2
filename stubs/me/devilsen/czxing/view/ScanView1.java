// Stand-in for CZXing's ScanView1 (not served; camera and native decoder are a device, not rebuilt): shows
// the scan frame but opens no camera and decodes nothing: a run or test hands in a code's text with onCodeRead.
package me.devilsen.czxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import me.devilsen.czxing.code.BarcodeFormat;

public class ScanView1 extends FrameLayout {

    private static final String TAG = "ScanView1";

    private final ScanBoxView1 scanBox;
    private ScanListener scanListener;

    public ScanView1(Context context) {
        this(context, null);
    }

    public ScanView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBox = new ScanBoxView1(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView1 getScanBox() {
        return scanBox;
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    // The screen's own timeout reports a failed scan; reporting a camera error here would show the
    // "wrong code" dialog at once.
    public void openCamera() {
        Log.i(TAG, "openCamera: no camera in this stand-in");
    }

    public void closeCamera() {
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    /** Reports text read from a code to the listener, as the decoder does after a scan. */
    public void onCodeRead(String text) {
        if (scanListener != null) {
            scanListener.onScanSuccess(text, BarcodeFormat.QR_CODE);
        }
    }

    public void onDestroy() {
        scanListener = null;
    }
}
