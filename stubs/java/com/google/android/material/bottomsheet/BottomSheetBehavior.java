package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Stand-in for the material library's BottomSheetBehavior as the app's build obfuscated it:
 * just its shape drawable field h (the sheet's background).
 */
public class BottomSheetBehavior {
    public MaterialShapeDrawable h;
}
