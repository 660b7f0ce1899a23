package cn.evvibex.lunch.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.bean.InvoiceBean;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;

import java.util.List;

/**
 * Row for one invoice address. tv_status shows the selected mark when isCheck() is true.
 */
public class AdapterInvoiceSelect extends CommonAdapter<InvoiceBean.DataEntity.RowsEntity> {

	private String TAG = AdapterInvoiceSelect.class.getSimpleName();
	Context context;
	List<InvoiceBean.DataEntity.RowsEntity> list;

	public AdapterInvoiceSelect(Context context, List<InvoiceBean.DataEntity.RowsEntity> datas, int layoutId) {
		super(context, datas, layoutId);
		this.context = context;
		list = datas;
	}

	@Override
	public void convert(ViewHolder holder, InvoiceBean.DataEntity.RowsEntity entity) {

		TextView tv1 = holder.getView(R.id.tv_invoice_title);
		TextView tv2 = holder.getView(R.id.tv_username);
		TextView tv3 = holder.getView(R.id.tv_userphone);
		TextView tv4 = holder.getView(R.id.tv_address);
		TextView tv5 = holder.getView(R.id.tv_post);
		TextView tv_status = holder.getView(R.id.tv_status);

		tv1.setText(entity.getInvoiceTitle());
		tv2.setText(entity.getUserName());
		tv3.setText(entity.getPhone());
		// A null county is left out. The other parts are joined with no separators.
		String address = entity.getProvinceName() + entity.getCityName() + (entity.getCountyName() != null ? entity.getCountyName() : "") + entity.getAddress();
		tv4.setText(address);
		tv5.setText(entity.getPostCode());

		// The background is reset on every bind, so it depends only on the current isCheck().
		tv_status.setBackgroundResource(R.color.white);
		if (entity.isCheck()) {
			tv_status.setBackgroundResource(R.mipmap.selected);
		}
	}

}
