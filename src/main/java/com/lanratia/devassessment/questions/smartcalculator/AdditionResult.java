package com.lanratia.devassessment.questions.smartcalculator;

import java.util.HashMap;

public class AdditionResult {
	
	// the result of one additional column operation. For example to add 6 to 7 we would expect a value of 3 and a carryOne of 1
	
	private int value = 0;
	private int carryOver = 0;
	private static AdditionResultCache cache = new AdditionResultCache();
	
	/**
	 * Returns a shared cached instance, so the same value and carryOver always give the same
	 * object; fields must stay unchangeable after construction.
	 */
	public static AdditionResult buildNew ( int value, int carryOver ) {
		AdditionResult retVal = cache.getInstanceFor(value, carryOver);
		return retVal;
	}
	
	private static AdditionResult _buildNew ( int value, int carryOver ) {
	
		return new AdditionResult(value, carryOver);
	}
	
	private AdditionResult ( int value, int carryOver ){
		this.value = value;
		this.carryOver = carryOver;
	}
	
	public int getValue(){
		return value;
	}
	
	public int getCarryOver() {
		return carryOver;
	}
	
	/**
	 * Any nonzero carry counts, not only 1.
	 */
	public boolean hasCarryOver () {
		
		if ( carryOver != 0 ) {
			return true;
		}
		return false;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("AdditionResult [value=").append(value).append(", carryOver=").append(carryOver).append("]").toString();
	}
	
	
	private static class AdditionResultCache {
		
		// this basically returns some pre-built results to save on object creation
		// only used for single digit numbers, so not too memory intensive
		private HashMap<String,AdditionResult> cache = new HashMap<String,AdditionResult>(100);
		
		
		public AdditionResult getInstanceFor(int value, int carryOver) {
			AdditionResult retVal = null;
			String key = createKey(value, carryOver);
			
			retVal = cache.get(key) ;
			if ( retVal == null ) {
				// not found so build one
				retVal = _buildNew(value, carryOver);
				
				// cache it
				cache.put(key, retVal);
			}
			return retVal;
		}
		
		/**
		 * Joins both ints with a separator, e.g. value 3 and carry 1 give " 3_1", so pairs like
		 * 1,23 and 12,3 get distinct keys.
		 */
		private String createKey(int value, int carryOver) {
			String retVal =new StringBuilder(" ").append(value).append("_").append(carryOver).toString();
			return retVal;
		}
		
	}

}
