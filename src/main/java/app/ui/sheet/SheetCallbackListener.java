package app.ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewhelper.ViewHelper;

public class SheetCallbackListener implements ViewHelper.Listener {

    public final BottomSheetBehavior behavior;

    public SheetCallbackListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
