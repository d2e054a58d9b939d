/*
 * Evaluates a polynomial at its x value using only additions. Powers and products are built as
 * repeated addition, and every sum goes through SmartCalculator.addValues, so the order of the
 * terms sets the order of those additions.
 */
package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.questions.smartcalculator.SmartCalculator;

public class AlgebraCalculatorForQuestion {

	private Polynomial polynomial = null;
	private SmartCalculator smartCalculator = new SmartCalculator();

	public AlgebraCalculatorForQuestion(Polynomial polynomial) {
		this.polynomial = polynomial;
	}

	public long calculatePolynomial() {
		long retVal = 0L;
		// For each term, the multiplier times x to the power is computed and then given the
		// action's sign; e.g. x=2 and -3.x^2 gives 12, then -12, which is added to the running
		// total.
		for (Term term : polynomial.getTerms()) {
			AlgebraicAction theAction = term.getAction();
			long val = calcTermValue(term);			
			val = theAction.applyAction(val);

			retVal = addValues(retVal, val);
		}
		return retVal;
	}

	private long addValues(long xVal, long yVal) {
		long retVal = 0;
		retVal = smartCalculator.addValues(xVal, yVal);
		return retVal;
	}

	protected long calcTermValue(Term term) {
		long retVal = 0L;
		if (term != null) {
			long multiplier = term.getMultiplier();
			long xValue = polynomial.getxValue();
			long toThePowerOf = term.getPower();
			// A zero multiplier skips the power loop and leaves the term at 0.
			if (multiplier != 0) {
				long powerVal = xToPowerOfY(xValue, toThePowerOf);
				retVal = multiply(multiplier, powerVal);
			}
			return retVal;
		} else {
			throw new RuntimeException("null term supplied");
		}
	}

	private long xToPowerOfY(long xVal, long toThePowerOfYVal) {
		long retVal = 0L;
		if (xVal == 0) {
			return retVal;
		}
		// Power 0 starts at 1; otherwise it starts at x and multiplies power-1 more times, e.g.
		// x=2, power 3 goes 2, 4, 8.
		if (toThePowerOfYVal != 0) {
			retVal = xVal;
		} else {
			retVal = 1;
		}
		for (long i = 1L; i < toThePowerOfYVal; i++) {
			retVal = multiply(retVal, xVal);
		}
		return retVal;

	}

	// multiplication done as repeated addition
	private long multiply(long xVal, long yVal) {
		long retVal = 0L;

		// Loops over the smaller operand and adds the larger, so 3*5 starts at 5 and makes two
		// additions: 10, then 15.
		long iterator = Math.min(yVal, xVal);
		long adder = Math.max(yVal, xVal);
		if (iterator >= 1) {
			retVal = adder;
		}

		for (int i = 1; i < iterator; i++) {
			retVal = addValues(retVal, adder);
		}
		return retVal;
	}

}
