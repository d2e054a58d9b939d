/*
 * Validation failure thrown by CandidateSolutionValidator; basicCriteriaAreMet declares no throws
 * clause, so IDBSAssessmentException must be unchecked, and this exception travels up to the catch
 * in main.
 */
package com.lanratia.devassessment.core;

public class IDBSValidationException extends IDBSAssessmentException
{
	private static final long serialVersionUID = -3761605984076871622L;

	public IDBSValidationException()
	{
	
	}

	public IDBSValidationException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace)
	{
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public IDBSValidationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public IDBSValidationException(String message)
	{
		super(message);
	}

	public IDBSValidationException(Throwable cause)
	{
		super(cause);
	}
}
