package com.eltevio.dgc.entity.event;

/**
 * Closes the unified pay page when result_code is 0.
 */
public class FinishUnifiedPageEvent {
    /**
     * Only 0 is given a meaning above. Any other code is carried as given.
     */
    public int result_code;

    public FinishUnifiedPageEvent(int result_code) {
        this.result_code = result_code;
    }
}
