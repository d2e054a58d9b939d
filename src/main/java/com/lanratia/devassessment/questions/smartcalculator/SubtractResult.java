package com.lanratia.devassessment.questions.smartcalculator;

import java.util.HashMap;

public class SubtractResult {

	// the result of one subtraction column operation. For example to subtract 7 from 3 we would expect a value of 6 and a borrow
	public enum ColumnAction { Borrow,NoBorrow };
	
	private int value = 0;
	private ColumnAction borrowOne = ColumnAction.NoBorrow;
	private static SubtractResultCache cache = new SubtractResultCache();
	
	static int cnt = 1;
	
	/**
	 * Returns a shared cached instance, so equal arguments always give the same object; fields
	 * must stay unchangeable after construction.
	 */
	public static SubtractResult buildNew ( int value, ColumnAction borrow ) {
		SubtractResult retVal = cache.getInstanceFor(value, borrow);
		return retVal;
	}
	
	private static SubtractResult _buildNew ( int value, ColumnAction borrow ) {
	
		return new SubtractResult( value, borrow );
	}
	
	private SubtractResult ( int value, ColumnAction borrow ){
		this.value = value;
		this.borrowOne = borrow;
	}
	
	public int getValue(){
		return value;
	}
	
	/**
	 * Only Borrow counts; a null borrow reports false.
	 */
	public boolean hasBorrow () {
		
		if ( borrowOne == ColumnAction.Borrow ) {
			return true;
		}
		return false;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("SubtractResult [value=").append(value).append(", borrow =").append(borrowOne).append("]").toString();
	}
	
	
	private static class SubtractResultCache {
		
		// this basically returns some pre-built results to save on object creation
		// only used for single digit numbers, so not too memory intensive
		private HashMap<String,SubtractResult> cache = new HashMap<String,SubtractResult>(100);
		
		
		public SubtractResult getInstanceFor(int value, ColumnAction borrow) {
			SubtractResult retVal = null;
			String key = createKey(value, borrow);
			
			retVal = cache.get(key) ;
			if ( retVal == null ) {
				// not found so build one
				retVal = _buildNew(value, borrow);
				
				// cache it
				cache.put(key, retVal);
			}
			return retVal;
		}
		
		/**
		 * Uses the enum name, e.g. value 6 with Borrow gives " 6_Borrow"; a null borrow is cached
		 * under its own " 6_null" key.
		 */
		private String createKey(int value, ColumnAction borrow) {
			String retVal =new StringBuilder(" ").append(value).append("_").append(borrow).toString();
			return retVal;
		}
		
	}
	
}
