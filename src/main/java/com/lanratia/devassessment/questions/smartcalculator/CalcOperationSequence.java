/*
 * Holds the two operands and the ordered steps planned for them. OperationService appends the
 * steps, then reads the list back and rewrites x and y through the setters while executing.
 */
package com.lanratia.devassessment.questions.smartcalculator;

import java.util.ArrayList;
import java.util.List;

public class CalcOperationSequence {

	private Long xVal = null;
	private Long yVal = null;
	
	/**
	 * Steps run in insertion order, so the order of addOperation calls is the plan.
	 */
	private List<Operation> operations = new ArrayList<Operation>();
	
	public CalcOperationSequence(Long xVal, Long yVal) {
		this.xVal = xVal;
		this.yVal = yVal;
	}
	
	public void addOperation( Operation requiredOp ) {
		operations.add(requiredOp);
	}

	public long getXVal() {

		return xVal;
	}

	
	public long getYVal() {
		return yVal;
	}

	public List<Operation> getOperations() {
		return operations;
	}


	public void setX ( long val ) {
		xVal = val;
	}
	
	public void setY ( long val ) {	
		yVal = val;
	}
	
	
	@Override
	public String toString() {
		return new StringBuilder("xVal = ").append(xVal).append(" : yVal = ").append(yVal).append(", operations=").append(operations).append("]").toString();
	}
	
}
