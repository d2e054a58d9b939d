/*
 * Adds two signed longs by turning them into one Calculator add or subtract on non-negative
 * values. determineOperationSequence picks the steps from the operands' signs and magnitudes.
 * execute runs those steps in order, changing the sequence's x and y in place and keeping a
 * running result that NegateAnswer flips.
 */
package com.lanratia.devassessment.questions.smartcalculator;

import java.util.Iterator;

public class OperationService {

	
	public long execute ( CalcOperationSequence operations ) {
		long retVal = 0;
		
		// A new Calculator on each call keeps its instance digit arrays from being shared between
		// calls.
		Calculator calc = new Calculator();
		
		Iterator<Operation> iterator = operations.getOperations().iterator();
		while (iterator.hasNext() ) {
			Operation op = iterator.next();
			switch ( op ) {
				
				case SimpleAdd : 
					retVal = calc.addValues(operations.getXVal(), operations.getYVal());
					break;
				case Negate_XVal :
					negateXValue(operations);
					break;
				case SwitchXY :
					switchXY_Values(operations);
					break;
				case SimpleSubtract : 
					retVal = calc.subtractValues(operations.getXVal(), operations.getYVal());
					break;
				case NegateAnswer : 
					retVal = 0 - retVal;
					break;
				case Negate_YVal :
					negateYValue(operations);
					break;
					
			}
		}
		return retVal;
	}
	
	public CalcOperationSequence determineOperationSequence( long xVal, long yVal) {
		
		CalcOperationSequence retVal = new CalcOperationSequence( xVal, yVal );
		
			// Zero counts as positive, and the six branches cover every sign pair exactly once, so
			// each sequence holds at least one step.
			if ( isPositive(xVal) && isPositive(yVal) ) {
					//can just add them and return the result
				retVal.addOperation(Operation.SimpleAdd);
			} else if ( isNegative(xVal) && isPositive(yVal) && Math.abs( xVal ) < Math.abs( yVal )  ) {
				// Example x=-3, y=5: x becomes 3, the swap gives 5 and 3, and subtracting yields
				// 2.
				retVal.addOperation(Operation.Negate_XVal);
				retVal.addOperation(Operation.SwitchXY);
				retVal.addOperation(Operation.SimpleSubtract);
			} else if ( isNegative(xVal) && isPositive(yVal) && Math.abs( xVal ) >= Math.abs( yVal )  ) {
				// Example x=-7, y=5: 7 - 5 = 2, which is then negated to -2.
				retVal.addOperation(Operation.Negate_XVal);
				retVal.addOperation(Operation.SimpleSubtract);
				retVal.addOperation(Operation.NegateAnswer);			
			} else if ( isPositive(xVal) && isNegative(yVal) && Math.abs( xVal ) < Math.abs( yVal )  ) {
				// Example x=3, y=-8: y becomes 8, the swap gives 8 and 3, 8 - 3 = 5, which is then
				// negated to -5.
				retVal.addOperation(Operation.Negate_YVal);
				retVal.addOperation(Operation.SwitchXY);
				retVal.addOperation(Operation.SimpleSubtract);
				retVal.addOperation(Operation.NegateAnswer);		
			}	else if ( isPositive(xVal) && isNegative(yVal) && Math.abs( xVal ) >= Math.abs( yVal )  ) {
				retVal.addOperation(Operation.Negate_YVal);
				retVal.addOperation(Operation.SimpleSubtract);
			} else if ( isNegative(xVal) && isNegative(yVal) ) {
				// Example x=-2, y=-4: 2 + 4 = 6, which is then negated to -6.
				retVal.addOperation(Operation.Negate_XVal);
				retVal.addOperation(Operation.Negate_YVal);
				retVal.addOperation(Operation.SimpleAdd);
				retVal.addOperation(Operation.NegateAnswer);	
			}
		
		return retVal;
	}
	
	private void switchXY_Values ( CalcOperationSequence operations ) {
		long curX = operations.getXVal();
		long curY = operations.getYVal();
		
		operations.setX(curY);
		operations.setY(curX);
		
	}
	
	private void negateXValue ( CalcOperationSequence operations ){
		operations.setX( 0 - operations.getXVal());
	}
	
	private void negateYValue ( CalcOperationSequence operations ) {
		operations.setY( 0 - operations.getYVal());
	}
	
	private boolean isNegative ( long val ) {
		
		if ( val < 0 ) {
			return true;
		}
		return false;
	}
	
	private boolean isPositive ( long val ) {
		if ( val >= 0 ) {
			return true;
		}
		return false;
	}
}
