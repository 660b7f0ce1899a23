/*
 * Supplies a list adapter base: getView fetches or builds a ViewHolder for the row's layout,
 * records the row index, then calls the subclass's convert to fill that row. A null data list
 * counts as empty.
 */
package cn.evvibex.lunch.comm_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：子类只实现 convert，行视图由 ViewHolder 复用
 */
public abstract class CommonAdapter<T> extends BaseAdapter
{
	protected Context mContext;
	protected List<T> mDatas;
	private int mLayoutId;
	/**
	 * 当前绑定的行号，在调用 convert 之前设置
	 */
	protected int postion;

	public CommonAdapter(Context context, List<T> datas, int layoutId)
	{
		this.mContext = context;
		this.mDatas = datas;
		this.mLayoutId = layoutId;
	}

	@Override
	public int getCount()
	{
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position)
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutId(position));
		// Set before convert so a subclass can read postion inside it; it holds only the row being
		// bound at that moment.
		postion = position;
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	/**
	 * 该行的布局，默认是构造时给的那个
	 */
	protected int getLayoutId(int position)
	{
		return mLayoutId;
	}

	public abstract void convert(ViewHolder holder, T item);
}
