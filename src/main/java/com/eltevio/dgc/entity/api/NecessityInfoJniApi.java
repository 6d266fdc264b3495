/*
 * Bundles device and SIM identifiers, the version and hardware details into one value set once
 * through the constructor. It has no getters or setters, so its fields are read only by code that
 * accesses them directly.
 */
package com.eltevio.dgc.entity.api;

/**
 * The device information sent (encrypted) when entering a community.
 */
public class NecessityInfoJniApi {
    private String client_id;
    private String imsi;
    private String sim_serial;
    private String android_id;
    private String device_id;
    private int ver;
    private String manufacturer;
    private String mac;
    private String sdk;
    private String model;

    /**
     * Takes all ten values in a fixed order; many are Strings of the same type, so swapped
     * arguments compile silently and callers must keep the order.
     */
    public NecessityInfoJniApi(String client_id, String imsi, String sim_serial, String android_id, String device_id,
                               int ver, String manufacturer, String mac, String sdk, String model) {
        this.client_id = client_id;
        this.imsi = imsi;
        this.sim_serial = sim_serial;
        this.android_id = android_id;
        this.device_id = device_id;
        this.ver = ver;
        this.manufacturer = manufacturer;
        this.mac = mac;
        this.sdk = sdk;
        this.model = model;
    }
}
