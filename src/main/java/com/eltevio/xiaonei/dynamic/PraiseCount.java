package com.eltevio.xiaonei.dynamic;

/** The counts row under a dynamic: replies and praises. */
class PraiseCount {
    /**
     * The reply count; praiseNum is the praise count, kept as text.
     */
    int count;
    String praiseNum;

    PraiseCount(int count, String praiseNum) {
        this.count = count;
        this.praiseNum = praiseNum;
    }
}
