/*
 * Holds a token string, an int height range from begin_height to end_height and a list of
 * OCCoinSynchronizeTokenJniApi entries, all set and read through accessors on top of ResultApi.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

public class OCCoinSynchronizeTokenApi extends ResultApi {

    private String token;
    /**
     * begin_height and end_height are stored independently. No method checks that begin_height is
     * not above end_height, or that list matches that range.
     */
    private int begin_height;
    private int end_height;
    private ArrayList<OCCoinSynchronizeTokenJniApi> list;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getBegin_height() {
        return begin_height;
    }

    public void setBegin_height(int begin_height) {
        this.begin_height = begin_height;
    }

    public int getEnd_height() {
        return end_height;
    }

    public void setEnd_height(int end_height) {
        this.end_height = end_height;
    }

    public ArrayList<OCCoinSynchronizeTokenJniApi> getList() {
        return list;
    }

    public void setList(ArrayList<OCCoinSynchronizeTokenJniApi> list) {
        this.list = list;
    }

    /**
     * list prints through each element's toString, or as null when it was never set.
     */
    @Override
    public String toString() {
        return "OCCoinSynchronizeTokenApi{" +
                "token='" + token + '\'' +
                ", begin_height=" + begin_height +
                ", end_height=" + end_height +
                ", list=" + list +
                '}';
    }
}
