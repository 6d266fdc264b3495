package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

/**
 * An answer that carries one value of the given type in "t".
 */
public class CommonResult<T> extends BaseApi {
    /**
     * T is erased at run time, so a reader needs the full parameterized type to fill t.
     */
    private T t;

    public T getT() {
        return t;
    }
}
