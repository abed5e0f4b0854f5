/*
 * Confirm box that previews pasted content above its menu panel. The constructor inserts a
 * caller-supplied view at the top of the panel, capping its size when it is an image. updateUI,
 * showFrom and setButtonLabels then fill in the send button, the caption line and the button
 * texts. getResourceId names the layout and is overridden by VerticalPasteConfirmBox, so the ids
 * used here must exist in both layouts.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.zalsabex.LayoutIds;
import com.zalsabex.StringIds;
import com.zalsabex.ViewIds;
import com.veltenex.common.Dimens;
import com.veltenex.util.ResourceHelper;
import com.veltenex.common.ViewHelper;

import java.util.Locale;

public class PasteConfirmBox extends BBPopupConfirmBox
{
    /**
     * Base spacing unit. The image caps and the top margin are multiples of it; with a unit of 8
     * px, images are capped at 112 px wide by 96 px high.
     */
    private static final int scaleUnit = Dimens.unit;
    
    public PasteConfirmBox(Context context, String title, View addon)
    {
        super(context, title);
        // m_rootView is read right after super returns, so the superclass constructor must already
        // have built it.
        LinearLayout layout = (LinearLayout)m_rootView.findViewById(ViewIds.menu_panel);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        // Only images are bounded. setAdjustViewBounds lets the maximum sizes keep the image's
        // aspect ratio.
        if (addon instanceof ImageView)
        {
            ImageView img = (ImageView)addon;
            img.setAdjustViewBounds(true);
            img.setMaxHeight(12 * scaleUnit);
            img.setMaxWidth(14 * scaleUnit);
        }
        
        layoutParams.topMargin = 2 * scaleUnit;
        // addon must not be null, because its layout params are set unconditionally.
        addon.setLayoutParams(layoutParams);
        // Index 0 places the addon before the panel's existing children.
        layout.addView(addon, 0);
    }
    
    @Override
    protected void updateUI(String textToDisplay) 
    {
        Button confirmBtn = (Button) m_rootView.findViewById(ViewIds.confirm_btn);
        confirmBtn.setText(StringIds.bt_send);
        
        // Null or empty text hides the caption line instead of showing a blank one.
        if (TextUtils.isEmpty(textToDisplay))
        {
            ViewHelper.setVisibility(m_rootView, ViewIds.app_name, View.GONE);
        }
        else
        {
            ViewHelper.setVisibility(m_rootView, ViewIds.app_name, View.VISIBLE);
            ViewHelper.setText(m_rootView, ViewIds.app_name, textToDisplay);
        }
    }
    
    /**
     * Forces the caption visible and sets it to the label_from string, a space, then the name,
     * overwriting whatever updateUI wrote.
     */
    public final void showFrom(String fromWhom)
    {
        String from = ResourceHelper.getString(StringIds.label_from);
        
        ViewHelper.setVisibility(m_rootView, ViewIds.app_name, View.VISIBLE);
        String textToDisplay = String.format(Locale.ENGLISH, "%1$s %2$s", from, fromWhom);
        ViewHelper.setText(m_rootView, ViewIds.app_name, textToDisplay);
    }
    
    @Override
    protected int getResourceId() 
    {
        return LayoutIds.bt_confirm_paste_dialog;
    }

    /**
     * If called after updateUI, this replaces the send label set there.
     */
    public final void setButtonLabels(String confirm,String cancel)
    {
        Button confirmButton = (Button) m_rootView.findViewById(ViewIds.confirm_btn);
        confirmButton.setText(confirm);
        
        Button cancelButton = (Button) m_rootView.findViewById(ViewIds.cancel_btn);
        cancelButton.setText(cancel);
    }
}
