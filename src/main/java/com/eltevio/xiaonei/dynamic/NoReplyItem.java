package com.eltevio.xiaonei.dynamic;

/** The row shown when a dynamic has no replies. */
class NoReplyItem {
}
