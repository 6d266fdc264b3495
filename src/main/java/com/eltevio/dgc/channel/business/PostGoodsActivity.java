package com.eltevio.dgc.channel.business;

import com.eltevio.dgc.activity.PostedNewActivity;

/**
 * Publishing goods in a shop channel: their price and pictures.
 */
public class PostGoodsActivity extends PostedNewActivity {

    /**
     * Goods posts ask for a price; the attachment type stays as the base class has it.
     */
    @Override
    protected boolean hasPrice() {
        return true;
    }
}
