/*
 * Binds the pickup verification screen's two fields, the code text and the QR image, from their
 * layout ids. Binding fails fast if either view is missing or of another type, and unbind sets
 * both back to null.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class OrderQrcodeActvity$$ViewBinder<T extends  OrderQrcodeActvity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final  T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_valicode, "field 'tvValicode'");
        target.tvValicode = finder.castView(view, R.id.tv_valicode, "field 'tvValicode'");

        view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
        target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");

    }

    @Override
    public void unbind(T target) {
        target.tvValicode = null;
        target.ivQrcode = null;
    }
}
