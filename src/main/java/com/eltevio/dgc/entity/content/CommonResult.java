package com.eltevio.dgc.entity.content;

public class CommonResult<T> {
}
