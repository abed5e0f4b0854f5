/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHelper
{
    private KeyboardHelper()
    {
    }

    public static void showKeyboard(View view)
    {
        // Focus comes first, because the input method only shows for a focused view.
        view.requestFocus();
        inputMethods(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view)
    {
        // Works through the view's window token; a view with no window has none, and nothing is
        // hidden.
        inputMethods(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethods(View view)
    {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
