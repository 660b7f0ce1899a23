/*
 * Lets one list mix row layouts: the view type count, each row's type and each row's layout come
 * from MultiItemTypeSupport, while the base getView still does the binding.
 */
package cn.evvibex.lunch.comm_adapter;

import android.content.Context;

import java.util.List;

/**
 * 多布局列表适配器：视图类型和布局由 MultiItemTypeSupport 决定
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T>
{
	protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

	public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport)
	{
		// The -1 is not used as a layout, because getLayoutId is overridden below and mLayoutId is
		// read only by the base getLayoutId.
		super(context, datas, -1);
		this.mMultiItemTypeSupport = multiItemTypeSupport;
	}

	@Override
	public int getViewTypeCount()
	{
		return mMultiItemTypeSupport.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position)
	{
		return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
	}

	@Override
	protected int getLayoutId(int position)
	{
		return mMultiItemTypeSupport.getLayoutId(position, getItem(position));
	}
}
