package cn.evvibex.lunch;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog without a title bar or window background; the caller sets the content layout.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog_content);
    }
}
