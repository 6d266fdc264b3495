package com.eltevio.dgc.activity;

/**
 * Edits a paid (trade) post: the same subject and text form as any post.
 */
public class EditTradePostActivity extends EditPostActivity {
}
