/*
 * Wires the invoice settings screen's three views into InvoicesettingActivity and clears them
 * again. bind finds each required view by id in source and casts it into its target field. unbind
 * nulls the same three fields.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvibex.lunch.R;

public class InvoicesettingActivity$$ViewBinder<T extends InvoicesettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.item_new_invoice, "field 'itemNewInvoice' and method 'onClick'");
    target.itemNewInvoice = finder.castView(view, R.id.item_new_invoice, "field 'itemNewInvoice'");
    // The new-invoice row gets a debounced listener that forwards the tapped view to
    // target.onClick, so fast repeat taps do not each call it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override 
  public void unbind(T target) {
    target.tvRight = null;
    target.itemNewInvoice = null;
    target.listView = null;
  }
}
