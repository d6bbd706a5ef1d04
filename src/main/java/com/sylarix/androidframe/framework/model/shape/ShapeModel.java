package com.sylarix.androidframe.framework.model.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Describes a rectangle background (corner radius, fill, stroke) and sets it on a view.
 * Colour resources are resolved with the view's context when applied.
 */
public class ShapeModel {
    private int mRadius;
    private Integer mSolidColor;
    private int mSolidColorRes;
    private int mStrokeColorRes;
    private int mStrokeWidth;

    /** Corner radius in pixels. */
    public void setRadius(int radius) {
        mRadius = radius;
    }

    /** Fill colour as a colour resource id. */
    public void setSolidColorRes(int colorRes) {
        mSolidColorRes = colorRes;
        mSolidColor = null;
    }

    /** Fill colour as a colour value. */
    public void setSolidColor(int color) {
        mSolidColor = color;
        mSolidColorRes = 0;
    }

    /** Stroke colour as a colour resource id. */
    public void setStrokeColorRes(int colorRes) {
        mStrokeColorRes = colorRes;
    }

    /** Stroke width in pixels; 0 draws no stroke. */
    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
    }

    /**
     * Builds the drawable and makes it the view's background. Without a fill the inside stays
     * transparent.
     */
    public void applyTo(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(mRadius);
        if (mSolidColor != null) {
            drawable.setColor(mSolidColor);
        } else if (mSolidColorRes != 0) {
            drawable.setColor(ContextCompat.getColor(view.getContext(), mSolidColorRes));
        } else {
            drawable.setColor(Color.TRANSPARENT);
        }
        if (mStrokeWidth > 0 && mStrokeColorRes != 0) {
            drawable.setStroke(mStrokeWidth, ContextCompat.getColor(view.getContext(), mStrokeColorRes));
        }
        view.setBackground(drawable);
    }
}
