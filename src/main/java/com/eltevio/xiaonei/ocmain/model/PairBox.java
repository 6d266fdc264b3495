/*
 * Holds a name and a summary read through getters; no constructor or setters are declared here.
 */
package com.eltevio.xiaonei.ocmain.model;

public class PairBox {

    private String name;
    private String summary;


    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

}
