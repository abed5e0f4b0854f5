/*
 * Names the buses; EventBus prefixes each event name with one.
 */
package com.veltenex.event.bus;

public enum BusType {
    NETWORK_BUS,
    UI_BUS
}
