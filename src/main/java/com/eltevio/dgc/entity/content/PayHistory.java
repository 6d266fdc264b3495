package com.eltevio.dgc.entity.content;

import java.util.ArrayList;
import java.util.List;

public class PayHistory extends com.eltevio.dgc.entity.BaseApi {
    private List<Row> list = new ArrayList<>();

    /** One line per payer: name and amount. */
    public List<String> getRows() {
        List<String> rows = new ArrayList<>();
        for (Row row : list) {
            rows.add(row.user_name + "  " + row.pay_value);
        }
        return rows;
    }

    static class Row {
        String user_name;
        String pay_value;
    }
}
