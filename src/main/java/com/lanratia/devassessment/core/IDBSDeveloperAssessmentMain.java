/*
 * Starts the app through TestManager and prints the message of any IDBSAssessmentException, such
 * as a failed validation, to standard error.
 */
package com.lanratia.devassessment.core;

import com.lanratia.devassessment.harness.TestManager;

public final class IDBSDeveloperAssessmentMain
{
	public static void main(String[] args)
	{
		try
		{
			final TestManager manager = new TestManager();
			manager.runIt();
		} catch (final IDBSAssessmentException e)
		{
			System.err.println(e.getMessage());
		}
	}
}
