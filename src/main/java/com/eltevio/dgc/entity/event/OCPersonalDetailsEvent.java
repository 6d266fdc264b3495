package com.eltevio.dgc.entity.event;

/**
 * Posted on the event bus when the user's own profile changes; action names what changed
 * ("occ_personal_details_modifier_icon", "..._name", "..._sex", "..._pwd", "..._qqmail").
 */
public class OCPersonalDetailsEvent {
    /**
     * Public and final, so receivers compare it directly against the names listed above.
     */
    public final String action;

    public OCPersonalDetailsEvent(String action) {
        this.action = action;
    }
}
