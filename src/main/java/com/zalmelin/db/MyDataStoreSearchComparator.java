/*
 * For each MyVector argument, compares the element at the index fixed at construction. Other
 * arguments go to the parent comparison unchanged.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyVector;

public class MyDataStoreSearchComparator extends MyDbSearchComparator {
	int index;

	public MyDataStoreSearchComparator(int index) {
		this.index = index;
	}

	@Override
	public int compare(Object o1, Object o2) {
		if (o1 instanceof MyVector) {
			o1 = ((MyVector) o1).get(index);
		}
		if (o2 instanceof MyVector) {
			o2 = ((MyVector) o2).get(index);
		}
		return super.compare(o1, o2);
	}
}
