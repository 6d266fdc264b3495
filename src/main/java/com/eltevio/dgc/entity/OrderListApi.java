package com.eltevio.dgc.entity;

public class OrderListApi {

    public static class OrderBean {
    }
}
