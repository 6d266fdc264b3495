package com.eltevio.dgc.entity.event;

/**
 * The network state changed.
 */
public class NetWorkEvent {
}
