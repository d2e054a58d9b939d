/*
 * Steps that OperationService.execute applies in order to a sequence's operands or result.
 */
package com.lanratia.devassessment.questions.smartcalculator;

public enum Operation {
	
	SimpleAdd, Negate_XVal, SwitchXY, SimpleSubtract, NegateAnswer,Negate_YVal ;

}
