/*
 * Binds each invoice entry to a row showing its title, recipient name, phone, combined address,
 * postal code and a selection marker taken from isCheck.
 */
package cn.evvibex.lunch.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.bean.InvoiceBean;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;

import java.util.List;

public class AdapterInvoiceSelect extends CommonAdapter<InvoiceBean.DataEntity.RowsEntity> {

	private String TAG = AdapterInvoiceSelect.class.getSimpleName();
	Context context;
	/**
	 * Holds the same list reference that was passed to the superclass.
	 */
	List<InvoiceBean.DataEntity.RowsEntity> list;

	public AdapterInvoiceSelect(Context context, List<InvoiceBean.DataEntity.RowsEntity> datas, int layoutId) {
		super(context, datas, layoutId);
		this.context = context;
		list = datas;
	}

	@Override
	public void convert(ViewHolder holder, InvoiceBean.DataEntity.RowsEntity entity) {

		TextView tv_invoice_title = holder.getView(R.id.tv_invoice_title);
		TextView tv_username = holder.getView(R.id.tv_username);
		TextView tv_userphone = holder.getView(R.id.tv_userphone);
		TextView tv_address = holder.getView(R.id.tv_address);
		TextView tv_post = holder.getView(R.id.tv_post);
		TextView tv_status = holder.getView(R.id.tv_status);

		tv_invoice_title.setText(entity.getInvoiceTitle());
		tv_username.setText(entity.getUserName());
		tv_userphone.setText(entity.getPhone());
		// The parts are joined with no separator, and a null county is left out; province "A",
		// city "B", county null and address "C" give "ABC".
		String address = entity.getProvinceName() + entity.getCityName() + (entity.getCountyName() != null ? entity.getCountyName() : "") + entity.getAddress();
		tv_address.setText(address);
		tv_post.setText(entity.getPostCode());

		// The background is reset to white on every bind before the check, so a row shows the
		// selected image only while its entity is checked.
		tv_status.setBackgroundResource(R.color.white);
		if (entity.isCheck()) {
			tv_status.setBackgroundResource(R.mipmap.selected);
		}
	}

}
