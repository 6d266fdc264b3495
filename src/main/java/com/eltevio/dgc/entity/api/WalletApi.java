package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The user's wallet in the community: its balance.
 */
public class WalletApi extends BaseApi {
    /**
     * The balance is kept as text, so parse it before comparing amounts.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }
}
