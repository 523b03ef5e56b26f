package com.braralor.base;

import java.util.List;

/**
 * List adapter contract: with isAppend, new rows are added after the existing ones instead of
 * replacing them.
 */
public interface IAdapter<T> {

	/**
	 * 加载数据
	 * 
	 * @param t
	 *            数据信息
	 * @param isAppend
	 *            是否追加
	 */
	void setDataSource(List<T> t, boolean isAppend);

	/**
	 * 加载数据
	 * 
	 * @param t
	 *            数据信息
	 */
	void loadMoreFinish(List<T> t, boolean isFinish);
}
