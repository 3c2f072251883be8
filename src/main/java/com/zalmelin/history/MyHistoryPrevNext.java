package com.zalmelin.history;

import com.zalmelin.util.MyVector;

public class MyHistoryPrevNext
{
public MyVector prevV=new MyVector();
public MyVector nextV=new MyVector();

public Object tempCurItem;

public MyHistoryPrevNext()
	{
	}

/**
 * Vesszük az előző tempCurItem-et, majd beállítjuk a tempCurItem-et az actualCurItem értékére
 */
public void add(Object actualCurItem)
	{
	if (tempCurItem==null)
		{
		tempCurItem=actualCurItem;
		return;
		}
	else
		{
		addPrev(tempCurItem);
		tempCurItem=actualCurItem;
		}
	}

public Object prev()
	{
	// When prevV is empty the current item stays and is returned.
	tempCurItem=doPrev(tempCurItem);
	return tempCurItem;
	}

public Object next()
	{
	tempCurItem=doNext(tempCurItem);
	return tempCurItem;
	}

public Object getCurItem()
	{
	return tempCurItem;
	}

/**
 * Belső hívás: a régi értéket felvesszük a prev-ek közé, majd a next-eket reseteljük
 */
private void addPrev(Object actualCurItem)
	{
	prevV.add(actualCurItem);

	// nextV is replaced, not emptied, so any outside reference to the old vector keeps its
	// entries.
	if (isEmptyNext()==false) nextV=new MyVector();
	}

private Object doPrev(Object actualCurItem)
	{
	if (isEmptyPrev()==false)
		{
		Object tempItem=getLastPrev();
		prevV.remove(prevV.size() - 1);

		nextV.add(actualCurItem);

		return tempItem;
		}
	else
		{
		return actualCurItem;
		}
	}

private Object doNext(Object actualCurItem)
	{
	if (isEmptyNext()==false)
		{
		Object tempItem=getLastNext();

		nextV.remove(nextV.size() - 1);

		prevV.add(actualCurItem);

		return tempItem;
		}
	else
		{
		return actualCurItem;
		}
	}

public Object getLastPrev()
	{
	int len=prevV.size();
	return prevV.get(len-1);
	}

public Object getLastNext()
	{
	int len=nextV.size();
	return nextV.get(len-1);
	}

/**
 * Jelenleg nem módosít semmit
 */
public void removeLastPrev()
	{
	int len=prevV.size();
	if (len==0) return;
	}

public boolean isEmptyPrev()
	{
	if (prevV.size()==0) return true;
	else return false;
	}

public boolean isEmptyNext()
	{
	if (nextV.size()==0) return true;
	else return false;
	}

@Override
public String toString()
	{
	return "tempCurItem:"+tempCurItem+"   ///////   prevV:"+prevV+
			"    **********   nextV:"+nextV;
	}

}
