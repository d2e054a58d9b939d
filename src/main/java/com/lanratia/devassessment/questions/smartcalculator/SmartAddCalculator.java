package com.lanratia.devassessment.questions.smartcalculator;

import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.questions.PolynomialCacheForQuestion;

/**
 * This class is a replacement for the TestHarness* addition and subtraction methods which are defined to be slower than might be ideal.
 * 
 * This class is intended to apply a surrogate methodology for those slower methods, which aim to reduce the overall number of calls required for the solution; but
 * use them strategically.
 *
 */
public class SmartAddCalculator {

	/** The components of the first operand number */
	private int[] xValArr = null;

	/** The components of the second operand number */
	private int[] yValArr = null;

	/** The result being computed */
	private int[] resultArr = null;

	/** Represents our internal cache of base sub-calculations */
	private PolynomialCacheForQuestion addCache = new PolynomialCacheForQuestion();

	/**
	 * Default constructor allows for caching of those local values 
	 * @param cacheIn the internal mechanism for the tracking of values
	 */
	public SmartAddCalculator(PolynomialCacheForQuestion cacheIn) {
		// The supplied cache replaces the default field value. Cached sums and differences
		// therefore outlive each call and are shared with anything else holding the same cache.
		this.addCache = cacheIn;
	}

	/**
	 * Replacement method for those very crude TestHarness methods.
	 * 
	 * @param xVal the first value to be added
	 * @param yVal the second value to be added
	 * @return the value of <code>xVal + yVal</code>
	 */
	public long  addValues(long xVal, long yVal) {
		long retVal = 0;

		// Only same-sign pairs, or a positive minus a smaller positive, go through the digit
		// routines. A zero operand, or a negative xVal with a positive yVal, falls through to
		// TestHarness.ourAdd.
		if (xVal > 0 && yVal > 0)
			retVal =  _addValues(xVal, yVal);
		else if (xVal < 0 && yVal < 0)
			retVal = -_addValues(-xVal, -yVal);
		else if (xVal > 0 && yVal < 0)
			retVal = subtractValues(xVal, -yVal);
		else
			retVal = TestHarness.ourAdd(xVal,  yVal);

		return retVal;
	}

	/**
	 * Replacement method for subtraction with localised calculation strategies.
	 * 
	 * @param xVal the first operand of <code>xVal - yVal</code>.
	 * @param yVal the second operand of <code>xVal - yVal</code>.
	 * @return The result of the calculation <code>xVal - yVal</code>.
	 */
	private long subtractValues( long xVal, long yVal) {
		long retVal = 0;

		// The digit routine needs xVal greater than yVal; an equal or larger yVal goes to
		// TestHarness.ourSubtract.
		if(xVal > yVal)
			retVal = _subtractValues(xVal, yVal);
		else
			retVal = TestHarness.ourSubtract(xVal,yVal);

		return retVal;
	}

	/**
	 * Computes the operation <code>xVal - yVal</code> in a localised and REM efficient manner than the question system often permits.
	 *
	 * @param xVal greater than <code>yVal</code>
	 * @param yVal less than <code>xVal</code>
	 * @return the result of <code>xVal - yVal</code>
	 */
	private long  _subtractValues(long xVal, long yVal) {
		long retVal = 0;

		// Build the internal representation of the numbers and result
		initialiseInternalRepresentation(xVal, yVal);

		// Loop over the maximum number of digits in the values - trying to return special case '0'
		for (int i = xValArr.length-1; i >= 0 && !onlyZerosLeftToProcess(i); i--)
			subtractSingleDigitsAtPosition(xValArr[i], yValArr[i], i, resultArr);

		// Stitch all of the elements in the resultArr back into a long based integer
		retVal = convertArrayToValue(resultArr);

		return retVal;
	}

	/**
	 * Performs the single-digit subtraction of the values xVal and yVal.
	 * 
	 * @param x a sub-digit of xVal
	 * @param y a sub-digit of yVal
	 * @param pos the position of x and y in the digit arrays (units, tens, hundreds etc)
	 * @param targetResult the array into which the resulting digit is written
	 * @return a summary of the results for the operation x-y
	 */
	private SubtractResult subtractSingleDigitsAtPosition(int x, int y, int pos, int[] targetResult) {
		SubtractResult retVal = null;

		if (y == 0)
			retVal = SubtractResult.buildNew(x, false);
		else
			retVal = subtract(x, y);

		targetResult[pos] = retVal.getValue();

		// A borrow decrements the next higher digit of xValArr in place; if that digit is 0 it
		// becomes 9 and borrows again. For 100 - 1: units give 10-1=9, tens 0 becomes 9, hundreds
		// 1 becomes 0, result 99.
		if(retVal.hasBorrow())
			subtractSingleDigitsAtPosition(xValArr[pos - 1], 1, pos - 1, xValArr);

		return retVal;
	}

	/**
	 * Method which seeks to increase the performance of subtraction, given how the stubbed methods have been constructed.
	 * 
	 * @param x the digit to subtract from
	 * @param y the digit to subtract
	 * @return the resulting digit and whether a borrow was needed
	 */
	private SubtractResult subtract(int x, int y) {
		SubtractResult retVal = SubtractResult.buildNew(0, false);
		long addVal = 0;

		// Equal digits keep the default result: 0 with no borrow.
		if(x > y) {
			addVal = subtractWithCache(x, y);
			retVal = SubtractResult.buildNew((int) addVal, false);
		}
		else if(x < y) {
			// To borrow, the digit gains 10 before subtracting, so 3 - 7 becomes 13 - 7 = 6 with
			// the borrow set.
			x = addWithCache(x, 10).intValue();
			addVal = subtractWithCache(x, y);
			retVal = SubtractResult.buildNew((int) addVal, true);
		}

		return retVal;
	}

	/**
	 * Computes the operation <code>xVal + yVal</code> in a localised and REM efficient manner than the question system often permits.
	 *
	 * @param xVal
	 * @param yVal
	 * @return the result of <code>xVal + yVal</code>
	 */
	private long  _addValues(long xVal, long yVal) {
		long retVal = 0;

		// Build the internal representation of the numbers and result
		initialiseInternalRepresentation(xVal, yVal);

		// Loop over the maximum number of digits in the values - trying to return special case '0'
		for (int i = xValArr.length-1; i >= 0 && !onlyZerosLeftToProcess(i); i--)
			addSingleDigitsAtPosition(xValArr[i], yValArr[i], i, resultArr);

		// Stitch all of the elements in the resultArr back into a long based integer
		retVal = convertArrayToValue(resultArr);

		return retVal;
	}

	/**
	 * Determines that no further operations are required for this computation, as we have only zeros remaining at this stage.
	 * 
	 * @param fromPos the last computed/used position in xValArr/yValArr.
	 * @return <code>true</code> if only zeros remain from this position towards the sign position
	 */
	private boolean onlyZerosLeftToProcess(int fromPos) {
		boolean retVal = true;

		// Index 0 is never examined. Because carries and borrows are written into xValArr, a
		// pending one makes this false and keeps the main loop going.
		for (int i = fromPos; i > 0;i--) {
			if (xValArr[i] != 0 || yValArr[i] != 0) {
				retVal = false;
				break;
			}

		}
		return retVal;
	}

	/**
	 * Stitches the ints in the int array back into a long, accommodating negative numbers.
	 * 
	 * @param toConvert the int array to be convereted (after processing).
	 * @return the long value represented by the array
	 */
	private long convertArrayToValue(int[] toConvert) {
		long retVal = 0;

		StringBuffer sb = new StringBuffer(toConvert.length);

		for (int i = 0; i < toConvert.length;i++)
			sb.append(toConvert[i]);

		// A negative digit appears as "-" in the string. It is turned into 0 and the sign is put
		// at the front, so digits 0,-5 give "0-5", then "-05", which parses as -5.
		if(sb.indexOf("-") != -1) {
			int negSignPos = sb.indexOf("-");
			sb.replace(negSignPos, negSignPos + 1, "0");
			sb.replace(0, 1, "-");
		}
		try {
			// Leading zeros from padding are accepted, so "000125" parses as 125.
			retVal = Long.parseLong(sb.toString());
		} catch (NumberFormatException e) {
			throw e;
		}
		return retVal;
	}

	/**
	 * Builds up the internal representation of xVal, yVal and the resulting value (resultArr) - constructing an empty array space in which to populate
	 * the result.
	 * 
	 * @param xVal The first value to be added
	 * @param yVal the second value to be added
	 */
	private void initialiseInternalRepresentation(long xVal, long yVal) {
		String xStr = String.valueOf(xVal);
		String yStr = String.valueOf(yVal);

		String[] padRes = padNumericStrings(xStr, yStr);

		this.xValArr = convertToIntArray(padRes[0]);
		this.yValArr = convertToIntArray(padRes[1]);

		// resultArr has the same length as the padded digit arrays.
		this.resultArr = new int[xValArr.length];
	}

	/**
	 * Converts the String numeric value into an Array representation of that value, populated with a value for each digit.
	 * The leading sign character is dropped.
	 * 
	 * @param strVal a String representation of a numeric value
	 * @return An int array with a value for each digit in the String value (e.g. value 79482 will be an array of size 5 with one digit per element)
	 */
	private int[] convertToIntArray(String strVal) {
		boolean isNegative = strVal.startsWith("-");
		isNegative = false;
		// The first character is always the sign added by padNumericStrings, so "+0000123" gives
		// [0,0,0,0,1,2,3].
		strVal = strVal.substring(1);
		int[] retVal = new int[strVal.length()];

		for (int i = strVal.length()-1; i >= 0; i--) {
			retVal[i] = Integer.parseInt(strVal.substring(i, i + 1));

			if(isNegative)
				retVal[i] = - retVal[i];
		}

		return retVal;
	}

	/**
	 * Utility method to populate the zero places to the front of the String to construct essentially a line of numeric data under which we can add the string values up (short long addition)
	 * 
	 * @param strVal the strings to have zeros added to the left-most position to the equal length to that of the longest string in the list.
	 * @return Strings populated with 0 to the left-hand side so that they are all equal size to each other
	 */
	private String[] padNumericStrings(String ...strVal) {
		String[] retVal = new String[strVal.length];
		String lotsOfZeros = "00000000000000000000000000000000000000000000000";

		// Operate on a max-size [+] that ensures we will always have a sign on the result
		int largest = 0;

		// Establish worse-case length.
		for (int i = 0; i < strVal.length; i++) {
			int length = strVal[i].length();

			if(strVal[i].indexOf("-") != -1)
				length--;

			largest = Math.max(length, largest);
		}

		// Align the data for addition - we'll essentially shift all of the numbers left and trim down to the same size, ahead of sending them into our array representations.
		for (int i = 0; i < strVal.length; i++) {
			retVal[i] = lotsOfZeros+strVal[i];
			// This keeps the last largest+5 characters: four spare leading zero digits for
			// carries, plus one character that becomes the sign. "123" and "45" give "00000123"
			// and "00000045", then "+0000123" and "+0000045".
			retVal[i] = retVal[i].substring(retVal[i].length() - largest - 5);

			if(retVal[i].indexOf("-") != -1) {
				// For example, "-45" pads to "00000-45", then becomes "-0000045".
				retVal[i] = retVal[i].replaceAll("-", "0");
				retVal[i] = "-" + retVal[i].substring(1);
			} else {
				retVal[i] = "+" + retVal[i].substring(1);
			}
		}

		return retVal;
	}

	/**
	 * Performs the single-digit addition of the values xVal and yVal.
	 * 
	 * @param xVal a sub-digit of the first operand
	 * @param yVal a sub-digit of the second operand
	 * @param pos the position of xVal and yVal in the digit arrays (units, tens, hundreds etc)
	 * @param targetResult the array into which the resulting digit is written
	 * @return a summary of the results for the operation xVal+yVal
	 */
	private AdditionResult addSingleDigitsAtPosition(int xVal, int yVal, int pos, int[] targetResult) {
		AdditionResult retVal = AdditionResult.buildNew(0,0);

		if(xVal == 0)
			retVal = AdditionResult.buildNew(yVal, 0);
		else if(yVal == 0)
			retVal = AdditionResult.buildNew(xVal, 0);
		else {
			retVal = add(xVal, yVal);
		}

		targetResult[pos] = retVal.getValue();

		if(retVal.hasCarryOver())
			addSingleDigitsAtPosition(xValArr[pos - 1], retVal.getCarryOver(), pos - 1, xValArr);

		return retVal;
	}

	/**
	 * Performs the addition of xVal and yVal.
	 * 
	 * @param xVal A two|one digit positive|negative number
	 * @param yVal A two|one digit positive|negative number
	 * @return a two digit numeric result representing mathematical operation <code>xVal + yVal</code>
	 */
	private AdditionResult add(int xVal, int yVal) {
		AdditionResult retVal = null;
		long res = 0;
		Long val = addWithCache(xVal, yVal);

		// A sum of 10 or more splits into a digit and a carry of 1, so 15 gives 5 carry 1.
		if(val >= 10) {
			long remainder = subtractWithCache(val.intValue(), 10);  // val - 10;
			retVal = AdditionResult.buildNew((int) remainder, 1);
		} else if(val <= -10) {
			long remainder = addValues(res, 10);
			retVal = AdditionResult.buildNew((int) remainder, -1);
		} else {
			retVal = AdditionResult.buildNew(val.intValue(), 0);
		}
		return retVal;
	}

	/**
	 * Performs addition of two values, <code>xVal + yVal</code>, utilising the local cache to track any 
	 * already-computed values.
	 * 
	 * @param xVal any positive or negative integer value.
	 * @param yVal any postive or negative integer value.
	 * @return the result of <code>xVal + yVal</code>.
	 */
	private Long addWithCache(int xVal, int yVal) {
		// Each digit pair goes through TestHarness.ourAdd at most once per cache; repeats are
		// served from the cache.
		Long retVal = addCache.getAdditionValue(xVal, yVal);

		if(retVal == null) {
			retVal = TestHarness.ourAdd(xVal, yVal);
			addCache.addAdditionValue(retVal, xVal, yVal);
		}

		return retVal;
	}
	static int cnt = 0;

	private Long subtractWithCache(int xVal, int yVal) {
		Long retVal = addCache.getSubtractionValue(xVal, yVal);

		if(retVal == null) {
			retVal = TestHarness.ourSubtract(xVal, yVal);
			addCache.addSubtractionValue(retVal, xVal,  yVal);
		} else
			cnt++;

		return retVal;
	}
}
