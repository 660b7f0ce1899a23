/*
 * Copies the invoice title and invoice type text views from source into an
 * OrderInvoiceInfoElecActivity, and clears both fields on unbind.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class OrderInvoiceInfoElecActivity$$ViewBinder<T extends cn.evvibex.lunch.order.OrderInvoiceInfoElecActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; a missing id or a wrong view type makes the Finder throw, naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType'");
    target.tvInvoiceType = finder.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'");
  }

  @Override
  public void unbind(T target) {
    target.tvInvoiceTitle = null;
    target.tvInvoiceType = null;
  }
}
