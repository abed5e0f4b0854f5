/*
 * Builds each screen as a vertical stack: the action bar, then a frame that fills the remaining
 * height and holds the subclass's content. setContentView(View) is redirected into that frame, so
 * subclasses set content as usual from _onUIBuild, which onCreate calls last. One loading dialog
 * per activity is shown and hidden through _displayOp and _hideOp.
 */
package com.veltenex.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veltenex.ui.control.BBActionBar;
import com.veltenex.ui.control.LoadingDialogController;

/** Screen with a BBActionBar on top; subclasses build their content in _onUIBuild. */
public class BBBaseActionActivity extends Activity
{
    private BBActionBar actionBar;
    private FrameLayout contentFrame;
    private final LoadingDialogController operation = new LoadingDialogController();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before any content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.operation.setContext(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.actionBar = new BBActionBar(this);
        this.actionBar.setTitle(String.valueOf(getTitle()));
        root.addView(this.actionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.contentFrame = new FrameLayout(this);
        // Height 0 with weight 1 lets the frame take whatever height the bar leaves.
        root.addView(this.contentFrame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Uses super because this class's own setContentView puts views into the frame.
        super.setContentView(root);
        // Called last, so contentFrame already exists when the subclass sets its content.
        _onUIBuild(savedInstanceState);
    }

    protected void _onUIBuild(Bundle savedInstanceState)
    {
    }

    @Override
    public void setContentView(View view)
    {
        // Replaces any earlier content; only this View overload goes into the frame.
        this.contentFrame.removeAllViews();
        this.contentFrame.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BBActionBar getBBActionBar()
    {
        return this.actionBar;
    }

    public void _displayOp(String text, boolean cancelable)
    {
        this.operation.show(text, cancelable);
    }

    public void _hideOp()
    {
        this.operation.dismiss();
    }

    public boolean isOperationShowing()
    {
        return this.operation.isShowing();
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses a loading dialog that is still showing before the activity is torn down.
        _hideOp();
        super.onDestroy();
    }
}
