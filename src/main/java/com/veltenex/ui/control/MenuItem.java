package com.veltenex.ui.control;

public final class MenuItem 
{
    /**
     * Only code in this package can construct items. Others go through the builder's add methods.
     */
    protected MenuItem()
    {
        
    }
    
    public int id = -1;
    public int iconRes;
    public String label;
    
    /*
     * Tag is passed to the listener when the item is clicked.
     */
    public Object tag;
    public boolean showNewBadge = false;
}
