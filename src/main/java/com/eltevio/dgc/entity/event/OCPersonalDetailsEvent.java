package com.eltevio.dgc.entity.event;

/**
 * A change of the user's own profile (icon, name...) that the screens showing it reload.
 */
public class OCPersonalDetailsEvent {
    public final String action;

    public OCPersonalDetailsEvent(String action) {
        this.action = action;
    }
}
