package com.eltevio.xiaonei.ocmessage.member;

/**
 * One row of a likes, rewards or visitors list; the rows carry nothing yet.
 */
public class NormalItem {
}
