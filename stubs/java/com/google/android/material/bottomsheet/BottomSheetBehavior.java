package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Stand-in for the material library's BottomSheetBehavior: just its shape drawable (the sheet's background).
 */
public class BottomSheetBehavior {
    public MaterialShapeDrawable materialShapeDrawable;
}
