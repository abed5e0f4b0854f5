/*
 * Confirm box asking whether to restart a recording, using its own layout. updateUI labels the
 * confirm button with the generic confirm string and writes the given text into the title view.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.LayoutIds;
import com.zalsabex.StringIds;
import com.zalsabex.ViewIds;

public final class RestartRecordingConfirmBox extends BBPopupConfirmBox 
{
    public RestartRecordingConfirmBox(Context context, String title) {
        super(context, title);
    }

    @Override
    protected final void updateUI(String textToDisplay) 
    {
        // Both ids must exist in the layout m_rootView was built from, or the setText calls below
        // fail.
        Button confirmBtn = (Button) this.m_rootView.findViewById(ViewIds.confirm_btn);
        confirmBtn.setText(StringIds.bt_confirm);
        
        TextView title = (TextView) this.m_rootView.findViewById(ViewIds.menu_title);
        title.setText(textToDisplay);
    }
    
    @Override
    protected final int getResourceId() 
    {
        return LayoutIds.bt_confirm_restart_recording;
    }
}
