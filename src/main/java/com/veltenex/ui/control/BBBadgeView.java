/*
 * TextView that rewrites over-large whole numbers as text is set; setMaxNumber re-applies the
 * current text.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Count badge. With a maximum set, a larger count shows as the maximum and a plus, e.g. "10+".
 */
public class BBBadgeView extends TextView
{
    private int maxNumber;

    public BBBadgeView(Context context)
    {
        super(context);
    }

    public BBBadgeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void setMaxNumber(int maxNumber)
    {
        this.maxNumber = maxNumber;
        // Setting the text again runs the current count through the new maximum straight away.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        // Only 1 to 9 digits are checked, so parseInt can't overflow; e.g. with max 10, "12" shows
        // "10+", while "10" and "abc" stay as they are.
        if (this.maxNumber > 0 && text != null && text.toString().matches("\\d{1,9}")
                && Integer.parseInt(text.toString()) > this.maxNumber)
        {
            text = this.maxNumber + "+";
        }
        super.setText(text, type);
    }
}
