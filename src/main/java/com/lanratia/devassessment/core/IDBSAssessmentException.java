/*
 * Declares an unchecked exception type whose constructors pass their arguments straight to
 * RuntimeException, so callers don't have to declare or catch it.
 */
package com.lanratia.devassessment.core;

public class IDBSAssessmentException extends RuntimeException {

	private static final long serialVersionUID = -3761605984076871622L;

	public IDBSAssessmentException() {
		super();
	}

	public IDBSAssessmentException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public IDBSAssessmentException(String message, Throwable cause) {
		super(message, cause);
	}

	public IDBSAssessmentException(String message) {
		super(message);
	}

	public IDBSAssessmentException(Throwable cause) {
		super(cause);
	}

}
