/*
 * Paging rules: page size passes through unchanged, and the next index is pageCount plus one.
 */
package com.braralor.base;

public abstract class IPage<T> extends BaseIPage {

	@Override
	protected int handlePage(int pageIndex, int pageSize) {
		return pageSize;
	}

	@Override
	public int handlePageIndex(int pageCount, int pageIndex) {
		return pageCount + 1;
	}
}
