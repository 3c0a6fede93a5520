package com.google.android.material.shape;

import android.graphics.drawable.ShapeDrawable;

/**
 * Stand-in for the material library's MaterialShapeDrawable: setInterpolation sets the corner
 * interpolation; a change redraws the drawable.
 */
public class MaterialShapeDrawable extends ShapeDrawable {
    public float interpolation = 1f;

    public void setInterpolation(float value) {
        if (interpolation != value) {
            interpolation = value;
            invalidateSelf();
        }
    }
}
