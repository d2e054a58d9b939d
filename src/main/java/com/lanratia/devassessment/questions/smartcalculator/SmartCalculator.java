/*
 * Returns xVal + yVal by having OperationService plan a step sequence from the operands' signs and
 * then run it.
 */
package com.lanratia.devassessment.questions.smartcalculator;

public class SmartCalculator {
	
	private OperationService opService = new OperationService();
	
	public long addValues(long xVal, long yVal) {
		
		long retVal = 0;
		
		CalcOperationSequence operationsToExecute = opService.determineOperationSequence(xVal, yVal);
		
		retVal = opService.execute( operationsToExecute );
		
		return retVal;
	}
	
}
