package com.lanratia.devassessment.questions.smartcalculator;

import com.lanratia.devassessment.harness.MasterTracker;
import com.lanratia.devassessment.questions.PolynomialCacheForQuestion;
import com.lanratia.devassessment.questions.smartcalculator.SubtractResult.ColumnAction;

/*
 * This represents the component whose performance characteristics
 * we are trying to improve
 * 
 */
public class Calculator {

	//for the sake of performance & memory usage, I am using this as a class variable and expect it only to be used serially
	private int[] xValArr = null;
	private int[] yValArr = null;
	private int[] resultArr = null;

	/**
	 * Recomputed at the start of every addValues and subtractValues call.
	 */
	private boolean useCache;
	/**
	 * Static, so cached digit results are shared by every Calculator instance.
	 */
	private static PolynomialCacheForQuestion addCache = new PolynomialCacheForQuestion();
	
	/**
	 * A zero operand returns the other value directly, without any tracked digit operations.
	 */
	public long addValues(long xVal, long yVal) {

		testIfOptimisationRequired();
		
		long retVal = 0;
		if ( xVal == 0 ){
			retVal = yVal;
		} else if ( yVal == 0 ){
			retVal = xVal;
		} else {
			retVal = 	addUsingColumns(xVal, yVal);
		}

		return retVal;
	}
	
	
	/**
	 * Zero operands and the final negation use plain Java arithmetic, not the tracker.
	 */
	public long subtractValues(long xVal, long yVal) {

		long retVal = 0 ;
		testIfOptimisationRequired();
		
		if ( xVal == 0 ) {
			retVal = 0 - yVal;
		} else if ( yVal == 0 ) {
			retVal = xVal;
		} else if ( xVal < yVal ) {
			//a borrow cannot pass the first column, so subtract the other way round and negate
			retVal = 0 - subtractUsingColumns( yVal, xVal );
		} else {
			//so do the subtraction with columns
			retVal = subtractUsingColumns( xVal, yVal );
		}
		return retVal;
	}
	
	
	private void testIfOptimisationRequired() {
		
		//some mathematical voodoo just in a single line that looks at how the tracked add function
		//is getting used in relation to how other subtract functions are using it.
		//in reality, this is probably a pretty poor way of doing this but it is a view point
		long idbsAccumScore = MasterTracker.getIdbsTotalCalls();
		long studentAccumScore = MasterTracker.getStudentTotalCalls();
		
		// studentAccumScore/3 uses integer division. Example: 21 tracker calls and 30 student
		// calls give 21 + 10 > 30, which turns the cache on, while 15 and 30 leave it off.
		if ( ( idbsAccumScore + studentAccumScore/3 ) > studentAccumScore ) {
			useCache = true;
		} else {
			useCache = false;
		}
		
	}
	
	private long subtractUsingColumns( long xVal, long yVal ) {
		
		long retVal = 0;
		
		initialiseInternalRepresentation(xVal, yVal);
		
		for ( int i=xValArr.length-1;i>=0;i-- ){
			
			if ( onlyZerosLeftToProcess ( i) ) {
				break;
			}
			subtractSingleDigitsAtPosition ( xValArr[i], yValArr[i], i, resultArr);
			
		}
		
		retVal = convertArrayToValue(resultArr);
	
		return retVal;
		
	}
	
	
	/**
	 * A borrow subtracts 1 from the next column of xValArr itself, so the loop later reads the
	 * reduced digit. Example: in 100 - 1 the units column borrows, the tens 0 becomes 9 and
	 * borrows again, and the hundreds 1 becomes 0, giving 99.
	 */
	private SubtractResult subtractSingleDigitsAtPosition ( int x, int y, int pos, int[] targetResult ) {
		//determines the value for the row character position;
		SubtractResult retVal = null;
		
		//subtracting zero is easy and neat
		if ( y == 0 ) {
			retVal =  SubtractResult.buildNew( x, ColumnAction.NoBorrow );
		} else {
			retVal = subtract( x, y );
		}
		
		targetResult[pos] = retVal.getValue();
		
		if( retVal.hasBorrow() ) {
			subtractSingleDigitsAtPosition ( xValArr[pos-1], 1, pos-1, xValArr);
		}
		
		return retVal;
	}
	
	/**
	 * Does the raw subtraction of a single x,y digit
	 * @param x
	 * @param y
	 * @return
	 */
	private SubtractResult subtract( int x,int y ) {
		
		SubtractResult retVal = SubtractResult.buildNew(0, ColumnAction.NoBorrow);
		long val = 0;
		
		// Equal digits keep the default result of 0 with no borrow. Example: 3 - 7 borrows, giving
		// 13 - 7 = 6.
		if ( x > y ) {
			val =  _subtract( x,  y );
			retVal = SubtractResult.buildNew((int)val, ColumnAction.NoBorrow);
		} else if ( x < y ) {
			//need to borrow
			x = _add( x, 10 ).intValue();
			val =  _subtract( x,  y );
			retVal = SubtractResult.buildNew( (int)val, ColumnAction.Borrow );
		} 
		return retVal;

	}
	
	
	private long addUsingColumns( long xVal, long yVal ) {
	
		long retVal = 0;
		initialiseInternalRepresentation(xVal, yVal);

		for ( int i=xValArr.length-1;i>=0;i-- ){
			
			if ( onlyZerosLeftToProcess ( i) ) {
				break;
			}
			
			//process from right to left
			if ( yVal != 0 ) {
				
				addSingleDigitsAtPosition ( xValArr[i], yValArr[i], i, resultArr);
			}
			
		}
		
		retVal = convertArrayToValue(resultArr);
		return retVal;
	}
	
	/*
	 * Returns true if only zeros exist in from fromPos to the MSD of the xValArr and yValArr arrays
	 */
	
	private boolean onlyZerosLeftToProcess ( int fromPos ) {
		
		boolean retVal = true;
		
		// Column 0 is never examined, so the leftmost column only ever receives carries or borrows
		// from column 1.
		for ( int i=fromPos;i>0;i-- ) {
			if ( xValArr[i] != 0 || yValArr[i] != 0 ) {
				retVal = false;
				break;
			}
		}
		
		return retVal;
	}
	
	private long convertArrayToValue ( int[] toConvert ){
		long retVal = 0;
		
		StringBuffer sb = new StringBuffer(toConvert.length);
		
		for ( int i=0;i<toConvert.length;i++) {
			
			sb.append(toConvert[i]);
		}

		//big assumption here that if the string has a - anywhere present then the number must be a negative...
		//bit hacky but should work
		if ( sb.indexOf("-") != -1 ) {
	
			// Example: digits 0,0,0,0,-4 give "0000-4", then "000004", then "-00004", which parses
			// to -4.
			int negSignPos =sb.indexOf("-");
			sb.replace(negSignPos, negSignPos+1, "0");
			sb.replace(0, 1, "-");
		}
	
		try {
			retVal = Long.parseLong(sb.toString());
			
		} catch ( NumberFormatException e ){
			// this shouldn't occur
			// if it does, well the developer hasn't done good enough unit testing...
			throw e;
		}
		
		return retVal;
	}
	
	
	private void initialiseInternalRepresentation(long xVal, long yVal) {

		String xStr = String.valueOf(xVal);
		String yStr = String.valueOf(yVal);

		
		// Example: 11 and -4 become "+000011" and "-000004", and the digit arrays are then
		// [0,0,0,0,1,1] and [0,0,0,0,0,-4].
		String[] padRes = padNumericStrings(xStr, yStr);
		
		zeroPadInternalXYRepresentation(xVal,yVal);
		
		// Each array has largest+4 digits once the sign is dropped, and every digit of a negative
		// value is negative.
		xValArr = convertToIntArray( padRes[0] );
		yValArr = convertToIntArray( padRes[1] );
	
		resultArr = new int[xValArr.length];
	}
	
	private void zeroPadInternalXYRepresentation(long xVal, long yVal) {

		String xValStr = String.valueOf(xVal);
		String yValStr = String.valueOf(yVal);
		
		int largestLength = Math.max(xValStr.length(),yValStr.length());
		
		//pad both to one more than the longest value
		xValStr = zeroPadToLength(xValStr, largestLength+1 );
		yValStr = zeroPadToLength(yValStr, largestLength +1 );
		
		xValArr = convertToIntArray ( xValStr );
		yValArr = convertToIntArray ( yValStr );
		
		resultArr = new int[xValStr.length()];
		
	}
	
	private String zeroPadToLength(String val, int targetLength) {

		String retVal = "000000000000000000000000000000000";
		
		val = val.replace("-", "");
	
		// targetLength may be at most 33, the length of the zero string.
		retVal =retVal.substring(0, targetLength-val.length());

		retVal = new StringBuilder(retVal).append(val).toString();
		
		return retVal;
	}
	
	private int[] convertToIntArray( String strVal ) {
		
		boolean isNegative = false;
		// The first character is always dropped as the sign, so the input must start with + or -.
		// Example: "-012" gives [0,-1,-2].
		isNegative = strVal.startsWith("-");
		//first strip off the sign
		strVal = strVal.substring(1);
		
		int[] retVal = new int[strVal.length()];
		
		for ( int i=strVal.length()-1;i>=0;i--) {
			
			retVal[i] = Integer.parseInt(strVal.substring(i, i+1));
			
			//add the sign back if we were originally passed a strVal with a sign
			if ( isNegative ) {
				
				retVal[i] *= -1; 
			}
		}
		return retVal;
		
	}
	
	/**
	 * Purpose of this method is to normalise an array of numbers. It effectively normalises
	 * each string so they are all leading with zeros so they are the same length
	 * and puts a leading "+" or "-" in front of the value.
	 * 
	 * For example if an array of 11,-4,5650 come in as an array they will be returned as
		+00000011
		-00000004
		+00005650
	 * @param strVal
	 * @return
	 */
	private String[] padNumericStrings( String... strVal ) {
		
		int largest = 0;
		
		String[] retVal = new String[strVal.length];
		
		String lotsOfZeros = "00000000000000000000000000000000000000000000000";
	
		//calculate the maximum length
		for (int i=0;i<strVal.length;i++) {
			int length = strVal[i].length();
			if ( strVal[i].indexOf("-") != -1 ) {
				//can discount the - front char
				length--;
			}
			largest = Math.max ( length, largest );
		}
		
		//iterate through the current array of strings and transform each one 
		for (int i=0;i<strVal.length;i++) {

			//pads and strips back to the required (4) number of zeros to append
			retVal[i] = new StringBuilder(lotsOfZeros).append(strVal[i]).toString();
			// Keeps the last largest+5 characters; the sign then overwrites the first of them.
			retVal[i] = retVal[i].substring( retVal[i].length()- (largest+5));
			
			if ( retVal[i].indexOf("-") != -1 ) {
				//is negative	
				retVal[i] = retVal[i].replaceAll("-", "0"); // replace the minus
				retVal[i] = new StringBuilder("-").append ( retVal[i].substring(1)).toString(); //replace the lost minus sign	
			} else {
				//is positive
				retVal[i] = new StringBuilder("+").append ( retVal[i].substring(1)).toString();
			}
			
		}
		
		return retVal;
	}
	
	
	

	
	/**
	 * Does the add of a single digit to another digit at the same position
	 * determines the value for the row character position
	 * @param xVal
	 * @param yVal
	 * @param pos
	 * @param targetResult
	 * @return
	 */
	private AdditionResult addSingleDigitsAtPosition( int xVal, int yVal, int pos, int[] targetResult ){
		//determines the value for the row character position;
		AdditionResult retVal = AdditionResult.buildNew(0, 0);
		// A zero digit needs no tracked call, so only non-zero pairs go through add.
		if (xVal == 0 ){
			
			retVal = AdditionResult.buildNew(yVal, 0);
		} else if (yVal == 0 ) {
			retVal = AdditionResult.buildNew(xVal, 0);
		} else {
			retVal = add ( xVal, yVal );
		
		}
		targetResult[pos] = retVal.getValue();
	
		// The carry is added into the next column of xValArr, so the loop includes it when it gets
		// there. Example: 58 + 67 gives 5 carry 1, then 6 + 6 = 12 gives 2 carry 1, so the result
		// is 125.
		if ( retVal.hasCarryOver() ) {
			addSingleDigitsAtPosition ( xValArr[pos-1], retVal.getCarryOver(), pos-1, xValArr);
		}
		
		return retVal;
	}
	
	/**
	 * Does the raw addition of a single x,y digit
	 * @param x
	 * @param y
	 * @return
	 */
	private AdditionResult add( int x,int y ){
			
		AdditionResult retVal = null;
		
		long res = 0;
	
		Long val = _add( x,  y);
		
		// Example: 9 + 8 = 17 gives digit 7 with carry 1.
		if ( val >= 10 ) {	
			
			long remainder = _subtract( (int)(long)val, 10);
			retVal =AdditionResult.buildNew( (int) remainder,1);
		} else if ( val  <= -10) {
			//note - this should never actually happen if everybody does it right
			long remainder = addValues( res,10);
			
			retVal = AdditionResult.buildNew((int)remainder,-1);
		} else {
			retVal = AdditionResult.buildNew((int)(long)val, 0);
		}
		
		return retVal;
	}
	

	private Long _add( int xVal, int yVal ){
		
		Long retVal = null;
		
		// Both paths ask the tracker, but the cached path looks each digit pair up in the shared
		// cache first.
		if ( useCache ) {
			retVal = addWithCache ( xVal, yVal );
		} else {
			retVal = addWithoutCache ( xVal, yVal );
		}
		return retVal;
	}

	private Long _subtract( int xVal, int yVal ){
		
		Long retVal = null;
		
		if ( useCache ) {
			retVal = subtractWithCache ( xVal, yVal );
		} else {
			retVal = subtractWithoutCache ( xVal, yVal );
		}
		return retVal;
	}
	

	/*proxy methods basically calls the internal representation of add*/
	
	
	private Long addWithCache( int xVal,int yVal ) {
		// A null result is a cache miss; the tracker answer is then stored for later calls.
		Long retVal = addCache.getAdditionValue(xVal, yVal);
		if ( retVal == null ) {
			retVal =   (long)MasterTracker.getIdbsTracker().add(xVal,yVal);
			// and store this value
			addCache.addAdditionValue(retVal,xVal,yVal );
		}
		
		return retVal;
	}
	
	private Long addWithoutCache( long xVal, long yVal ) {
		return MasterTracker.getIdbsTracker().add(xVal,yVal);
	}
	
	
	/**
	 * Counts subtraction cache hits and is shared by all instances.
	 */
	static int cnt = 0;
	private Long subtractWithCache( int xVal,int yVal ) {
		Long retVal = addCache.getSubtractionValue( xVal, yVal );
		if ( retVal == null ) {
			retVal =  (long)MasterTracker.getIdbsTracker().subtract(xVal,yVal);
			// and store this value
			addCache.addSubtractionValue(retVal,xVal,yVal );
		} else {
			cnt++;
		}
		return retVal;
	}
	
	
	private Long subtractWithoutCache( int xVal,int yVal ) {
	
		return (long)MasterTracker.getIdbsTracker().subtract(xVal,yVal);
	}

}
