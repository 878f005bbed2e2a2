// Stand-in for CZXing's BarcodeFormat (not served; native decoder): the format a scan reports.
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
