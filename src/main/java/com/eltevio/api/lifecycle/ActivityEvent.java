package com.eltevio.api.lifecycle;

/**
 * The lifecycle steps of a screen that a request can be bound to.
 */
public enum ActivityEvent {
    /**
     * Listed in the order a screen passes through its lifecycle.
     */
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
