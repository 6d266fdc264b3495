/*
 * Holds a single text value that the constructor sets and the getter only reads back.
 */
package com.eltevio.xiaonei.participation.in.profit.model;

public class ProfitDetail {
    private String text;

    public ProfitDetail(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
