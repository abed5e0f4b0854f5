/*
 * Single-method callback that hands over the object attached to a selection.
 */
package com.veltenex.ui.control;

public interface ObjectSelectionListener {
    
    public void onSelected(Object attachedObject);
}
