/*
 * Sizes a dialog's window to the screen width minus a side margin on each side, and halves that
 * width on devices that DeviceUtil.isTabletDevice reports as tablets. Every setContentView variant
 * calls super first and then resets the width. The one-argument forms use the R.dimen.dp_23
 * margin, and the two-argument forms take a margin in dp. A back-press listener, if one is set,
 * runs after the default back handling.
 */
package com.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.core.R;
import com.core.ext.ViewExtKt;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * outSideExit decides whether a touch outside the window cancels the dialog.
     */
    public CustomDialog(Context context, int theme, boolean outSideExit) {
        super(context, theme);
        this.setCanceledOnTouchOutside(outSideExit);
    }


    public void resetDialogWidth(Dialog dialog){
        resetDialogWidth(dialog, true);
    }


    public void resetDialogWidth(Dialog dialog, int marginWidthDp){
        resetDialogWidth(dialog, true, marginWidthDp);
    }


    /**
     * @param isModifyTabletScreen 平板上是否修改margin，两边小，中间大
     */
    public void resetDialogWidth(Dialog dialog , boolean isModifyTabletScreen){
        Context mContext = dialog.getContext();

        // Width is in pixels: a 1080 px screen with a 40 px margin gives 1080 - 80 = 1000, and on
        // a tablet with the flag set it becomes 500.
        int screenWith = mContext.getResources().getDisplayMetrics().widthPixels - 2* mContext.getResources().getDimensionPixelSize(R.dimen.dp_23);

        if (DeviceUtil.isTabletDevice(mContext)) {
            if (isModifyTabletScreen){
                screenWith = screenWith / 2;
            }

        }
        // The attributes are written back with setAttributes so the window takes the new width;
        // any Dialog passed in can be sized this way, not only this one.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = screenWith;
        dialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * @param isModifyTabletScreen 平板上是否修改margin，两边小，中间大
     */
    public void resetDialogWidth(Dialog dialog , boolean isModifyTabletScreen , int marginWidthDp){
        Context mContext = dialog.getContext();

        // The margin comes from marginWidthDp through ViewExtKt.dp2px instead of the dimen
        // resource.
        int screenWith = mContext.getResources().getDisplayMetrics().widthPixels - 2* ViewExtKt.dp2px(mContext , marginWidthDp);

        if (DeviceUtil.isTabletDevice(mContext)) {
            if (isModifyTabletScreen){
                screenWith = screenWith / 2;
            }

        }
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = screenWith;
        dialog.getWindow().setAttributes(layoutParams);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The width is reset after the content is attached, so each call to setContentView applies
        // it again.
        resetDialogWidth(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        resetDialogWidth(this);
    }


    public void setContentView(int layoutResID, int marginWidthDp) {
        super.setContentView(layoutResID);
        resetDialogWidth(this, marginWidthDp);
    }

    public void setContentView(View view, int marginWidthDp) {
        super.setContentView(view);
        resetDialogWidth(this, marginWidthDp);
    }

    private View.OnClickListener cancelListener = null;

    public void setBackPressedListener(View.OnClickListener listener){
        this.cancelListener = listener;
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the listener is called with a null View, so a listener must not
        // use its argument.
        super.onBackPressed();
        if (cancelListener != null){
            cancelListener.onClick(null);
        }
    }
}
