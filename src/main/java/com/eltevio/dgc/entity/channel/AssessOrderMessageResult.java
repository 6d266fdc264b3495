/*
 * Declares an empty public class with no fields or methods.
 */
package com.eltevio.dgc.entity.channel;

public class AssessOrderMessageResult {
}
