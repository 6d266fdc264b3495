/*
 * An empty class with no fields or methods, only the implicit constructor.
 */
package com.eltevio.dgc.entity;

public class WithDrawPoundageApi {
}
