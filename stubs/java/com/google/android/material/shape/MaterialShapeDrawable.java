package com.google.android.material.shape;

import android.graphics.drawable.ShapeDrawable;

/**
 * Stand-in for the material library's MaterialShapeDrawable as the app's build obfuscated it:
 * q(float) is setInterpolation, the corner interpolation; a change redraws the drawable.
 */
public class MaterialShapeDrawable extends ShapeDrawable {
    public float interpolation = 1f;

    public void q(float value) {
        if (interpolation != value) {
            interpolation = value;
            invalidateSelf();
        }
    }
}
