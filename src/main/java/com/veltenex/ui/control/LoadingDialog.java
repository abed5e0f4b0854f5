/*
 * Title-less dialog showing a BBProgressView on a translucent black panel, with an optional white
 * caption below it; setTitle fills the caption instead of a window title.
 */
package com.veltenex.ui.control;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltenex.common.Dimens;

public class LoadingDialog extends Dialog
{
    final TextView text;

    public LoadingDialog(Context context)
    {
        super(context);
        // Must be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(3 * Dimens.unit, 3 * Dimens.unit, 3 * Dimens.unit, 3 * Dimens.unit);
        // Black with 0xCC alpha, about 80% opaque.
        panel.setBackgroundColor(0xCC000000);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        panel.addView(new BBProgressView(context), wrap);
        this.text = new TextView(context);
        this.text.setTextColor(Color.WHITE);
        this.text.setPadding(0, Dimens.unit, 0, 0);
        // Hidden until setTitle gives it text.
        this.text.setVisibility(View.GONE);
        panel.addView(this.text, new LinearLayout.LayoutParams(wrap));
        setContentView(panel);
        // Clears the default dialog frame, so only the panel shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setTitle(CharSequence title)
    {
        this.text.setText(title);
        // Null or empty text hides the caption, so the panel keeps no blank gap.
        this.text.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
