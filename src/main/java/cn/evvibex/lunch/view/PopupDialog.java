package cn.evvibex.lunch.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.evvibex.lunch.BaseDialog;
import cn.evvibex.lunch.R;

/**
 * A dialog with a title, one input field and a 确定 button. The button hands the field and the
 * dialog to the listener, which decides whether to dismiss.
 */
public class PopupDialog extends BaseDialog {

    public interface onClickListner {
        void onClick(EditText editText, Dialog dialog);
    }

    public PopupDialog(Context context, String title, final onClickListner listener) {
        super(context);
        setContentView(R.layout.dialog_popup);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        final EditText et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(et_content, PopupDialog.this);
            }
        });
    }
}
