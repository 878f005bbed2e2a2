/*
 * Keeps the fill, radius and stroke values of one view and turns them into a new GradientDrawable
 * set as that view's background. The constructor reads the RoundView XML attributes and draws
 * once. Every setter stores its value and redraws straight away, so changing three values builds
 * three drawables in a row.
 */
package com.prisania.lpnativelib.common.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.prisania.lpnativelib.R;

/**
 * Draws a round view's background: fill colour, corner radii and stroke in one GradientDrawable.
 * Sizes are px, as the callers pass them. Java so that Kotlin callers can write both
 * delegate.backgroundColor = c and delegate.setBackgroundColor(c).
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    /**
     * Only the common radius, stroke width and the two colours come from XML. The four per-corner
     * radii start at 0 and take effect only through their setters.
     */
    private int cornerRadius;
    private int cornerRadius_TL;
    private int cornerRadius_TR;
    private int cornerRadius_BL;
    private int cornerRadius_BR;
    private int strokeWidth;
    private int strokeColor;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // With null attrs, as from the one-argument Kotlin constructors, each read below falls
        // back to its default unless the theme supplies that attribute.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        // Recycled only after all four reads, because a recycled TypedArray must not be read
        // again.
        ta.recycle();
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public int getCornerRadius_TL() {
        return cornerRadius_TL;
    }

    public void setCornerRadius_TL(int cornerRadius_TL) {
        this.cornerRadius_TL = cornerRadius_TL;
        setBgSelector();
    }

    public int getCornerRadius_TR() {
        return cornerRadius_TR;
    }

    public void setCornerRadius_TR(int cornerRadius_TR) {
        this.cornerRadius_TR = cornerRadius_TR;
        setBgSelector();
    }

    public int getCornerRadius_BL() {
        return cornerRadius_BL;
    }

    public void setCornerRadius_BL(int cornerRadius_BL) {
        this.cornerRadius_BL = cornerRadius_BL;
        setBgSelector();
    }

    public int getCornerRadius_BR() {
        return cornerRadius_BR;
    }

    public void setCornerRadius_BR(int cornerRadius_BR) {
        this.cornerRadius_BR = cornerRadius_BR;
        setBgSelector();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    /** Redraws the view's background from the current values. */
    public void setBgSelector() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        // Any corner set on its own wins over the common radius, as the recycled list items set all four.
        if (cornerRadius_TL > 0 || cornerRadius_TR > 0 || cornerRadius_BL > 0 || cornerRadius_BR > 0) {
            // GradientDrawable takes x/y radius pairs clockwise from top-left, so bottom-right
            // comes before bottom-left. Example: TL=16 with the rest 0 gives {16,16,0,0,0,0,0,0},
            // which rounds only the top-left corner and ignores cornerRadius.
            bg.setCornerRadii(new float[]{
                    cornerRadius_TL, cornerRadius_TL, cornerRadius_TR, cornerRadius_TR,
                    cornerRadius_BR, cornerRadius_BR, cornerRadius_BL, cornerRadius_BL});
        } else {
            // Reached only when every per-corner radius is 0 or less; a common radius of 0 gives
            // square corners.
            bg.setCornerRadius(cornerRadius);
        }
        // With the XML defaults, width 0 and a transparent colour, no stroke shows.
        bg.setStroke(strokeWidth, strokeColor);
        // Replaces whatever background the view already had, including one set in XML through
        // android:background, because the delegate runs after the view's own constructor.
        view.setBackground(bg);
    }
}
