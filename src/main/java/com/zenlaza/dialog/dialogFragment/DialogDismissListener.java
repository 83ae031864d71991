/*
 * Callback with no arguments that a dialog's owner implements for dismissal.
 */
package com.zenlaza.dialog.dialogFragment;

public interface DialogDismissListener {
    void dismiss();
}
