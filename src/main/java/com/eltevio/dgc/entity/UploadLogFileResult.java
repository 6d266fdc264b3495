package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 上传日志文件服务器返回值
 */

public class UploadLogFileResult extends ResultApi {
}
