/*
 * Checked exception for errors raised by a solution, with one constructor for each form that
 * Exception offers.
 */
package com.lanratia.devassessment.core;

public class IDBSSolutionException extends Exception
{
	private static final long serialVersionUID = -3761605984076871622L;

	public IDBSSolutionException()
	{
	
	}

	public IDBSSolutionException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace)
	{
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public IDBSSolutionException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public IDBSSolutionException(String message)
	{
		super(message);
	}

	public IDBSSolutionException(Throwable cause)
	{
		super(cause);
	}
	
	@Override
	public String getMessage() 
	{
		// Prefixes every message; with no message the result is "Error detected: null", and
		// ProtectedStudentSolution stores this text as the answer.
		String retVal = "Error detected: " + super.getMessage();
		return retVal;
	}

}
