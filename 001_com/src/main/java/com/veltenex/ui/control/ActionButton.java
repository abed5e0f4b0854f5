package com.veltenex.ui.control;

import android.view.View;

/**
 * A button of a caption bar: shows getDrawable() and calls doAction with itself as anchor.
 */
public abstract class ActionButton
{
    public abstract int getDrawable();

    public abstract void doAction(View anchor);
}
