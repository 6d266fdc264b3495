package com.eltevio.dgc.entity.api;

/**
 * Result of a wallet payment; getRet() is 0 when paid.
 */
public class WalletPayJsonResultApi extends ResultApi {

    /**
     * Maps the inherited boolean ret to a code: true gives 0, false gives 1.
     */
    public int getRet() {
        return ret ? 0 : 1;
    }
}
