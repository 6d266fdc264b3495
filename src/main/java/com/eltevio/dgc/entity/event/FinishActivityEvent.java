/*
 * Carries one int that receivers compare with the two constants to pick which page to close.
 */
package com.eltevio.dgc.entity.event;

/**
 * Closes the page it names.
 */
public class FinishActivityEvent {
    public static final int FINISH_VIP_PAYPAGE = 1;
    public static final int FINISH_INVITE_PAGE = 2;

    public int curNeedFinishPage;

    public FinishActivityEvent(int curNeedFinishPage) {
        this.curNeedFinishPage = curNeedFinishPage;
    }
}
