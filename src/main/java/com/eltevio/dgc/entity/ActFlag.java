package com.eltevio.dgc.entity;

/**
 * What the signed-in user did to the posts of a page; it travels with the page to its adapter.
 */
public class ActFlag {
}
