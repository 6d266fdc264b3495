/*
 * Seal status result: ResultApi plus a public int is_closed, not a boolean.
 */
package com.eltevio.dgc.entity.api;

/**
 * 获取主人灵魂封印状态
 */
public class SoulCloseStatusApi extends ResultApi{
    public int is_closed;
}
