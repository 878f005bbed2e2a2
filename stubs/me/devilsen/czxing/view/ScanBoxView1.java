// Stand-in for CZXing's ScanBoxView1 (not served): draws the scan frame, a square of the border size in the
// middle, with the mask colour around it and the notice text below.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView1 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderSize;
    private int maskColor = 0x80000000;
    private String noticeText = "";

    public ScanBoxView1(Context context) {
        super(context);
        borderSize = (int) (200 * context.getResources().getDisplayMetrics().density);
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
        invalidate();
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public void setScanNoticeText(String text) {
        noticeText = text == null ? "" : text;
        invalidate();
    }

    // No flash light is drawn, so there is no icon to hide.
    public void invisibleFlashLightIcon() {
    }

    /**
     * Draws only the mask, a plain white frame and the notice text; CZXing's scan box also draws
     * corner marks and an animated scan line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(borderSize, Math.min(width, height));
        float left = (width - size) / 2f;
        float top = (height - size) / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top + size, width, height, paint);
        canvas.drawRect(0, top, left, top + size, paint);
        canvas.drawRect(left + size, top, width, top + size, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + size, top + size, paint);

        if (!noticeText.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noticeText, width / 2f, top + size + paint.getTextSize() * 2, paint);
        }
    }
}
