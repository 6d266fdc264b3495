package com.eltevio.dgc.activity;

/**
 * Edits a paid (trade) post: the same form as any post.
 */
public class EditTradePostActivity extends EditPostActivity {
}
