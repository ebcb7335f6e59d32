/*
 * Derives page numbers from a start offset, a total count and a page size, all fixed at
 * construction.
 */
package com.zalsavel.bean;

/*
 * 分页导航类，记录后台对前台返回的相关分页信息
 */
public class Pager {

	private int currentPage; // 当前页码
	private int pageSize; // 页面显示数量
	private int dataSize;

	public Pager(int start, int total, int pageSize) {
		this.dataSize = total;// 数据总量
		this.pageSize = pageSize;
		// Turns the offset into a page number: start 20 with pageSize 10 gives page 3. A pageSize
		// of 0 throws ArithmeticException.
		this.currentPage = start / pageSize + 1; // 页码序号
	}

	// 是否有后一页
	public boolean getHasNext() {
		return this.currentPage == getTotal() ? false : true;
	}

	// 是否有前一页
	public boolean getHasPrevious() {
		return this.currentPage == 1 ? false : true;
	}

	// 总页数
	public int getTotal() {
		// Ceiling division: 25 items at 10 per page give 2 + 1 = 3 pages.
		return this.dataSize / this.pageSize
				+ (this.dataSize % this.pageSize == 0 ? 0 : 1);
	}

	// 当前是否为第一页
	public boolean hasPreviousPage() {
		// True exactly on page 1, which is the opposite of getHasPrevious.
		return this.currentPage == 1 ? true : false;
	}

	// 获得当前页码
	public int getCurrent() {
		return this.currentPage;
	}

	public int getDataSize() {
		return this.dataSize;
	}

	public int getPageSize() {
		return this.pageSize;
	}
}
