/*
 * Stores precomputed sums and differences in one map, keyed by text built from the operands, and
 * returns null for a pair that has not been stored.
 */
package com.lanratia.devassessment.questions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolynomialCacheForQuestion {

	/**
	 * Addition keys always contain '+' and subtraction keys never do, so both kinds share this map
	 * without clashing.
	 */
	Map<String, Long> addSubtractValues = new HashMap<>(1000);


	private String createKeyAdditionValues(long xVal, long yVal) {
		// Ordering the operands makes addition keys symmetric: (5, 3) and (3, 5) both give "3+5".
		long smallerVal = Math.min(yVal, xVal);
		long biggerVal = Math.max(yVal, xVal);
		StringBuffer retVal = new StringBuffer();
		retVal.append(smallerVal).append("+").append(biggerVal);
		return retVal.toString();
	}

	private String createKeySubtractionValues(long xVal, long yVal) {
		StringBuffer retVal = new StringBuffer();
		// Operand order is kept because 5-3 and 3-5 differ; they give the keys "5-3" and "3-5".
		retVal.append(xVal).append("-").append(yVal);
		return retVal.toString();
	}

	public void addAdditionValue(long actualValue, long xVal, long yVal) {
		String key = createKeyAdditionValues(xVal, yVal);
		addSubtractValues.put(key, actualValue);
	}

	public Long getAdditionValue(long xVal, long yVal) {
		String key = createKeyAdditionValues(xVal, yVal);
		Long retVal = addSubtractValues.get(key);
		return retVal;
	}

	public void addSubtractionValue(long actualValue, long xVal, long yVal) {
		String key = createKeySubtractionValues (xVal, yVal);
		addSubtractValues.put(key, actualValue);
	}

	public Long getSubtractionValue(long xVal, long yVal) {
		String key = createKeySubtractionValues (xVal, yVal);
		Long retVal = addSubtractValues.get(key);
		return retVal;
	}


	@Override
	public String toString() {
		List<String> list = new ArrayList<String>(addSubtractValues.keySet());
		// Keys sort as strings, so "10+2" comes before "2+3".
		Collections.sort(list);
		return list.toString();
	}

	public void clearAllCaches() {
		addSubtractValues.clear();
		
	}



}
