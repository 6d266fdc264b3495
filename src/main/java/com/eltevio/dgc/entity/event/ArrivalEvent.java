package com.eltevio.dgc.entity.event;

/**
 * A payment arrived: the VIP page reloads the membership.
 */
public class ArrivalEvent {
}
