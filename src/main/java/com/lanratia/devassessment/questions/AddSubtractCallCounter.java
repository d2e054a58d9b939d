/*
 * Evaluates a private copy of a polynomial with AlgebraCalculatorForQuestion, after sorting its
 * terms lowest power first. It throws a RuntimeException when the result differs from an expected
 * y value.
 */
package com.lanratia.devassessment.questions;

import java.math.BigInteger;

public class AddSubtractCallCounter {
	
	private Polynomial polynomial = null;

	public AddSubtractCallCounter(Polynomial polynomial) {
		// Copying here lets the later sort reorder terms without touching the caller's polynomial.
		this.polynomial = polynomial.deepCopy();
	}

	public void calculateFullCount(BigInteger expectedYValue){
		adjustTermListToOptimisedOrder();
		AlgebraCalculatorForQuestion calculator = 
				new AlgebraCalculatorForQuestion(polynomial);
		
		long calculatedYVal = calculator.calculatePolynomial();
		
		checkWeHaveCorrectResult(expectedYValue, calculatedYVal);
		
	}

	private void checkWeHaveCorrectResult(BigInteger expectedYValue,
			long calculatedYVal) {
		// longValue keeps only the low 64 bits of the expected value, so the check is done in long
		// arithmetic.
		if (expectedYValue.longValue() != calculatedYVal){
			throw new RuntimeException("yValue incorrect when calculting IDBS Add//Subtract call count. Expected: " 
										+ expectedYValue + "   but got: " + calculatedYVal);
		}
	}

	private void adjustTermListToOptimisedOrder() {
		polynomial.orderTermsAsLowestPowerFirst();
	}




	


	@Override
	public String toString() {
		return polynomial.toString();
	}



}
