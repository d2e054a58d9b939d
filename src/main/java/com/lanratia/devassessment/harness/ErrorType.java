package com.lanratia.devassessment.harness;

/**
 * Documents which faults we can inject into a call.
 * 
 *
 */
public enum ErrorType {

	/** Indicates there is no fault to be inserted */
	NONE,

	/** Indicates we should inject a null-pointer exception before or after calling the real method */
	NULL_DATA;
}
