/*
 * Maps each item and its position to a view type and a layout id.
 */
package cn.evvibex.lunch.comm_adapter;

/**
 * 多个布局的支持
 */
public interface MultiItemTypeSupport<T>
{
	int getViewTypeCount();
	int getItemViewType(int position, T item);
	int getLayoutId(int position, T item);
}
