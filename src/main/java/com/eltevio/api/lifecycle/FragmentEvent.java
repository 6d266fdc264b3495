package com.eltevio.api.lifecycle;

/**
 * The lifecycle steps of a fragment that a request can be bound to.
 */
public enum FragmentEvent {
    /**
     * Listed in the order a fragment passes through its lifecycle.
     */
    CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY
}
