/*
 * One polynomial term made of a power, a multiplier and a sign, with exact evaluation at an x
 * value and JSON, numeric and display text forms. The action defaults to ADD.
 */
package com.lanratia.devassessment.questions;

import java.math.BigInteger;

public class Term {
	private int power = 0;
	private int multiplier = 0;
	private AlgebraicAction action = AlgebraicAction.ADD;

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	/**
	 * Computes the multiplier times x to the power exactly, negated for SUBTRACT; e.g. x=2, power
	 * 3, multiplier 4 and SUBTRACT give -32. UNKNOWN is evaluated like ADD here.
	 */
	public BigInteger calculateY(int xValue) {
		BigInteger retVal = null;
		BigInteger bigXValue = BigInteger.valueOf(xValue);
		
		retVal =	bigXValue.pow(power); 
		retVal = retVal.multiply(BigInteger.valueOf(multiplier));		 
		if (action == AlgebraicAction.SUBTRACT) {
			retVal= retVal.negate();
		}
		  
		return retVal;
	}

	public Object toJsonOutput() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(" \"power\" : ");
		sb.append(power);
		sb.append(", ");
		sb.append(" \"multiplier\" : ");
		sb.append(multiplier);
		sb.append(", ");
		sb.append("\"action\" : ");
		// The action text comes from toJsonStringPresentation, so an UNKNOWN action throws here.
		sb.append(" \"").append(action.toJsonStringPresentation()).append("\" ");
		sb.append(" }");
		
		return sb.toString();
	}

	public void setPower(int power) {
		this.power = power;
	}


	public void setAction(AlgebraicAction action) {
		this.action = action;
	}

	/**
	 * 0 maps to ADD, 1 to SUBTRACT and any other number to UNKNOWN.
	 */
	public void setActionFromNumeric(int actionNumber) {
		if (actionNumber==0){
			this.action = AlgebraicAction.ADD;
		} else if (actionNumber==1){
			this.action = AlgebraicAction.SUBTRACT;
		} else {
			this.action = AlgebraicAction.UNKNOWN;
		}
	}

	/**
	 * E.g. SUBTRACT, multiplier 4 and power 3 give "-4.x^3".
	 */
	public String toNumericOutput() {
		StringBuffer sb = new StringBuffer();		
		sb.append(action.toNumericStringRepresentation());
		sb.append(multiplier);
		sb.append(".x^");
		sb.append(power);
		return sb.toString();
	}

	public int getPower() {
		return power;
	}

	public int getMultiplier() {
		return multiplier;
	}


	public AlgebraicAction getAction() {
		return action;
	}

	@Override
	public String toString() {
		return new StringBuilder().append(action.toString()).append(multiplier).append(".x^").append(power).toString();
	}

	/**
	 * Copies all three fields into a new term; the action enum constant is shared.
	 */
	public Term deepCopy() {
		Term retVal = new Term();
		retVal.setAction(this.getAction());
		retVal.setMultiplier(this.getMultiplier());
		retVal.setPower(this.getPower());
		return retVal;
	}

	
}
