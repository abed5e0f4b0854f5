/*
 * A one-method callback that is handed an untyped payload when fired.
 */
package com.veltenex.event;

public interface EventCallback {
    void fire(Object data);
}
