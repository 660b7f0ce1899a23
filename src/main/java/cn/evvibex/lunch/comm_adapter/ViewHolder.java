/*
 * Caches a row's view and its child views: get reuses the holder stored as the row view's tag when
 * the layout matches, and otherwise inflates a new row. getView finds each child once and then
 * keeps it in a SparseArray. The setters look up a child, apply a value and return this so calls
 * can chain.
 */
package cn.evvibex.lunch.comm_adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表行的视图缓存，作为行视图的 tag 保存，并记住行所用的布局
 */
public class ViewHolder
{
	private final SparseArray<View> mViews;
	private final View mConvertView;
	private final int mLayoutId;

	private ViewHolder(Context context, ViewGroup parent, int layoutId)
	{
		this.mViews = new SparseArray<View>();
		this.mLayoutId = layoutId;
		// Inflates with attachToRoot false so the adapter, not this code, adds the view to the
		// parent.
		this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	/**
	 * 复用 convertView 的 ViewHolder；没有可复用的行或布局不同时新建一行
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId)
	{
		if (convertView != null)
		{
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// A recycled row built from another layout is dropped, so a row of one layout is not
			// rebound as another.
			if (holder.mLayoutId == layoutId)
			{
				return holder;
			}
		}
		return new ViewHolder(context, parent, layoutId);
	}

	public View getConvertView()
	{
		return mConvertView;
	}

	public int getLayoutId()
	{
		return mLayoutId;
	}

	/**
	 * 通过控件的 id 获取控件，找到后缓存
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId)
	{
		// A view found once is reused for later calls on this row.
		View view = mViews.get(viewId);
		if (view == null)
		{
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text)
	{
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * colorRes 是颜色资源 id（R.color.xxx）
	 */
	public ViewHolder setTextColor(int viewId, int colorRes)
	{
		TextView view = getView(viewId);
		// Resolves the resource id to a color first, so passing a raw color value here would be
		// read as a resource id.
		view.setTextColor(ContextCompat.getColor(mConvertView.getContext(), colorRes));
		return this;
	}

	public ViewHolder setBackgroundRes(int viewId, int resId)
	{
		View view = getView(viewId);
		view.setBackgroundResource(resId);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap bitmap)
	{
		ImageView view = getView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}
}
