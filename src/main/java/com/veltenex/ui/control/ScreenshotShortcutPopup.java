/*
 * Shows a small floating popup with a screenshot thumbnail and its title near an anchor view. show
 * gives the regular placement, and showBuzz a variant with its own background, padding and
 * position. Each builds the view and wraps it in a focusable window with a transparent background.
 * It then attaches click and dismiss listeners that talk to the callback, and posts dismissTask to
 * close the window after 10 seconds. The dismiss listeners clear callback and popupWindow and
 * cancel that task. Unlike showBuzz, show drops the inflater, so the instance cannot build another
 * view afterwards.
 */
package com.veltenex.ui.control;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.DrawableIds;
import com.zalsabex.LayoutIds;
import com.zalsabex.ViewIds;
import com.veltenex.common.Dimens;
import com.veltenex.device.DeviceInfo;
import com.veltenex.display.ScreenHelper;
import com.veltenex.loop.TaskLoop;
import com.veltenex.ui.base.BBBasePopupWindow;
import com.veltenex.util.ContextHelper;

public final class ScreenshotShortcutPopup 
{
    private LayoutInflater inflater;
    /**
     * Package-visible so the listeners and the auto-dismiss task can close it. It is null before a
     * show and after a dismiss listener has run.
     */
    BBBasePopupWindow popupWindow;
    private String title;
    /**
     * Only the bitmap half is displayed; a null pair makes either show fail.
     */
    Pair<String, Bitmap> thumbnail;
    private View shortcutView;
    /**
     * Set through setCallback, and cleared by the dismiss listeners after they report onDismissed.
     */
    ScreenshotPopupCallback callback;
    /**
     * One task per instance. It is posted by each show call and cancelled on dismissal.
     */
    com.veltenex.util.RunnableTask dismissTask = new ScreenshotAutoDismissTask(this);
    
    public ScreenshotShortcutPopup(View view, String imgTitle, Pair<String, Bitmap> thumbnailImg)
    {                
        this.inflater = LayoutInflater.from(view.getContext());
        this.title = imgTitle;
        this.thumbnail = thumbnailImg;
    }
    
    public final void show(View anchor)
    {
        this.shortcutView = inflater.inflate(LayoutIds.bt_screen_shortcut, null);
        TextView titleView = (TextView) shortcutView.findViewById(ViewIds.screenshot_title);
        
        titleView.setText(title);
                
        ImageView imgView = (ImageView) shortcutView.findViewById(ViewIds.thumb_img);
        imgView.setImageBitmap(this.thumbnail.second);
        // Only the thumbnail responds to taps; a tap confirms and closes only when a callback is
        // set.
        imgView.setOnClickListener(new ScreenshotPopupClickListener(this));
        
        this.popupWindow = new BBBasePopupWindow(this.shortcutView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        this.popupWindow.setFocusable(true);
        this.popupWindow.setDismissListener(new ScreenshotPopupDismissListener(this));
        
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        
        // Half a quarter of the screen width past the anchor's left edge, minus half of 70 dp.
        // With width 1080, anchor x 0 and 70 dp = 140 px, this gives 0 + 135 - 70 = 65.
        int xOffset = location[0] + (DeviceInfo.screenWidth / 4) / 2 - ScreenHelper.dpToPx(70) / 2;
        // With BOTTOM gravity, y is measured up from the bottom edge. With height 1920, anchor top
        // 1700, 70 dp = 140 px and 8 dp = 16 px, this gives 220 + 140 - 16 = 344.
        int yOffset = DeviceInfo.screenHeight - location[1] + ScreenHelper.dpToPx(70) - ScreenHelper.dpToPx(8);
        
        showAt(anchor, xOffset, yOffset, Gravity.BOTTOM | Gravity.LEFT);
        // The timer is posted even when showAt declined to show the window.
        TaskLoop.getInstance().postDelayed(this.dismissTask, 10000);
        
        // A second call to show after this one fails on the null inflater.
        this.inflater = null;
    }
    
    public final void showBuzz(View anchor)
    {
        this.shortcutView = inflater.inflate(LayoutIds.bt_screen_shortcut, null);
        
        // The buzz layout is padded one unit on the left, four on the right and one gap at the
        // bottom.
        shortcutView.findViewById(ViewIds.contentView).setPadding(Dimens.padding, 0, 4 * Dimens.padding, Dimens.gap);
        
        TextView titleView = (TextView) shortcutView.findViewById(ViewIds.screenshot_title);
        
        titleView.setText(title);
        
        shortcutView.setBackgroundResource(DrawableIds.photo_shortcut_buzz);
        
        // The image's parent must be a RelativeLayout for the cast. A rule value of 0 removes
        // horizontal centering, also the title's: centred across the uneven padding, it was clipped.
        ImageView imgView = (ImageView) shortcutView.findViewById(ViewIds.thumb_img);
        ((RelativeLayout.LayoutParams) imgView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        
        imgView.setImageBitmap(this.thumbnail.second);
        // The buzz variant uses its own click handler, with the same effect as the regular one.
        imgView.setOnClickListener(new ScreenshotBuzzClickListener(this));
        
        this.popupWindow = new BBBasePopupWindow(this.shortcutView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        this.popupWindow.setFocusable(true);
        this.popupWindow.setDismissListener(new ScreenshotBuzzDismissListener(this));
        
        // Placed 210 dp in from the right edge, with its top one gap below the anchor's bottom,
        // using the anchor's window position plus its height.
        showAt(anchor, ScreenHelper.dpToPx(210), location[1] + anchor.getHeight() + Dimens.gap, Gravity.RIGHT | Gravity.TOP);
        // The inflater is kept here, so showBuzz can build again; each call posts the same task
        // again.
        TaskLoop.getInstance().postDelayed(this.dismissTask, 10000);
    }
    
    /**
     * When ContextHelper.isValid rejects the anchor's context, the window is built but never
     * shown.
     */
    private void showAt(View anchor, int xOffset, int yOffset, int gravity)
    {        
        if (ContextHelper.isValid(anchor.getContext()))
        {
            this.popupWindow.showAtLocation(anchor, gravity, xOffset, yOffset);
        }
    }
    
    public final void setCallback(ScreenshotPopupCallback callback)
    {
        this.callback = callback;
    }
        
    /**
     * Does nothing before any show, or once a dismiss listener has nulled the window.
     */
    public final void dismiss()
    {
        if (this.popupWindow != null)
        {
            this.popupWindow.dismiss();
        }
    }
}
