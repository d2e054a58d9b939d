/*
 * Sign of a polynomial term, with conversions to and from the text forms used in JSON and numeric
 * output, and a way to apply the sign to a value. UNKNOWN has no JSON or numeric form and cannot
 * be applied; those methods throw UnsupportedOperationException for it.
 */
package com.lanratia.devassessment.questions;

public enum AlgebraicAction {
	ADD,
	SUBTRACT,
	UNKNOWN;

	public static AlgebraicAction toAlgebraicAction(String strIn){
		if (strIn == null){
			return UNKNOWN;
		}
		// Trims and lowercases first, so " Add " maps to ADD; null gives UNKNOWN and any other
		// text gives null.
		strIn = strIn.trim().toLowerCase();
		switch(strIn){
		case("add"):
			return ADD;
		case("subtract"):
			return SUBTRACT;
		default:
			return null;
		}
	}




	public String toJsonStringPresentation() {
		String retVal = "";
		switch(this){
		case ADD:
			retVal = "add";
			break;
		case SUBTRACT:
			retVal = "subtract";
			break;
		default: 
			throw new UnsupportedOperationException("Action in term not support [" + this + "]");
		}
		return retVal;
	}






	public String toNumericStringRepresentation() {
		String retVal = "";
		switch(this){
		case ADD:
			retVal = "+";
			break;
		case SUBTRACT:
			retVal = "-";
			break;
		default: 
			throw new UnsupportedOperationException("Action in term not support [" + this + "]");
		}
		return retVal;
	}






	/**
	 * ADD returns the value unchanged and SUBTRACT negates it, e.g. 7 becomes -7.
	 */
	public long applyAction(long valueIn) {
		long retVal = valueIn;
		switch(this){
		case ADD:
			retVal = valueIn;
			break;
		case SUBTRACT:
			retVal = -valueIn;
			break;
		default:
			throw new UnsupportedOperationException("action not implemented yet");
		}
		return retVal;
	}

	@Override
	public String toString() {
		String retVal = "";
		switch(this.name()){
		case("ADD"):
			retVal = "+";
			break;
		case("SUBTRACT"):
			retVal = "-";
			break;
		case("FUNC_01"):
			retVal = "Fn01";
			break;
		case("FUNC_02"):
			retVal = "Fn02";
			break;
		case("UNKNOWN"):
			retVal = this.name();
			break;
		default:
			throw new UnsupportedOperationException("action not implemented yet");
		}
		return retVal;
	}

}
