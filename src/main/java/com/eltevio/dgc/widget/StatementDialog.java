package com.eltevio.dgc.widget;

/**
 * The statement a user agrees to before creating a community; its callback binds the views.
 */
public class StatementDialog extends CustomDialog {
}
