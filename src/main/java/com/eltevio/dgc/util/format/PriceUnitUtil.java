package com.eltevio.dgc.util.format;

/**
 * The unit that a price is asked in: 1 gold coins, 2 yuan.
 */
public class PriceUnitUtil {

    public static String getUnit(int type) {
        // Any type other than 1, not only 2, shows yuan.
        return type == 1 ? "金币" : "元";
    }
}
