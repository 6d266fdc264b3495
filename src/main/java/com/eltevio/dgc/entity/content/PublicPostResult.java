package com.eltevio.dgc.entity.content;

public class PublicPostResult extends com.eltevio.dgc.entity.BaseApi {
}
