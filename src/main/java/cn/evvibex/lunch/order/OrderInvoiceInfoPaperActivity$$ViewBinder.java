/*
 * Connects an order-invoice screen's fields to the views of its inflated layout, and later clears
 * them. ButterKnife.bind on the activity finds this class by its "$$ViewBinder" name and calls
 * bind. For each field, bind looks up the view by resource id and casts it to the field's declared
 * type. unbind sets the same twenty fields back to null. Because the fields are assigned directly,
 * the activity's bound fields must stay non-private and in this package.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

/**
 * T is bounded by the activity type, so both methods can write its package-private fields without
 * casting the target.
 */
public class OrderInvoiceInfoPaperActivity$$ViewBinder<T extends  OrderInvoiceInfoPaperActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final  T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
        // castView converts the found view to the field's type, inferred from the assignment (here
        // TextView). A view of another class fails at this point rather than at first use.
        target.tvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");

        view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType'");
        target.tvInvoiceType = finder.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'");

        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");

        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");

        view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
        target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");

        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");

        view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
        target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");

        view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
        // cbRight is the only CheckBox bound here, so its id must name a CheckBox or a subclass in
        // the layout, or the cast fails.
        target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");

        view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
        target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");

        view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
        target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");

        view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
        target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");



        view = finder.findRequiredView(source, R.id.tv_courier_no, "field 'tvCourierNo'");
        target.tvCourierNo = finder.castView(view, R.id.tv_courier_no, "field 'tvCourierNo'");

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");

        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");

        view = finder.findRequiredView(source, R.id.tv_zip, "field 'tvZip'");
        target.tvZip = finder.castView(view, R.id.tv_zip, "field 'tvZip'");

        view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
        // layoutAddress and layoutExpress are the containers the activity hides or shows, so they
        // must resolve even when their content ends up hidden.
        target.layoutAddress= finder.castView(view, R.id.layout_address, "field 'layoutAddress'");

        view = finder.findRequiredView(source, R.id.layout_express, "field 'layoutExpress'");
        target.layoutExpress= finder.castView(view, R.id.layout_express, "field 'layoutExpress'");

    }

    @Override
    public void unbind(T target) {
        target.tvInvoiceTitle=null;

        target.tvInvoiceType=null;

        target.ivLeft = null;

        target.tvLeft = null;

        target.layoutLeft = null;

        target.tvTitle = null;

        target.tvRight = null;

        target.ivRight = null;

        target.layoutRight = null;

        target.cbRight = null;

        target.layoutRightCheckbox = null;

        target.layoutRootView = null;

        target.tvFreight = null;

        target.tvCourierNo = null;

        target.tvName = null;

        target.tvPhone = null;

        target.tvAddress = null;

        target.tvZip = null;

        target.layoutAddress = null;

        target.layoutExpress = null;
    }
}
