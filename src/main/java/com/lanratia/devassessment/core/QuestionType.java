/*
 * Lists the question kinds; AlgebraQuestion reports Algebra.
 */
package com.lanratia.devassessment.core;

public enum QuestionType {

	Algebra,
	Mathematics,
	CloudInfrastructure,
	Chemistry, 
	Example;
}
