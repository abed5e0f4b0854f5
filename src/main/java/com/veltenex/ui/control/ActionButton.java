/*
 * An action button: a drawable id and an action run against an anchor view.
 */
package com.veltenex.ui.control;

import android.view.View;

public abstract class ActionButton
{
    public abstract int getDrawable();

    public abstract void doAction(View anchor);
}
