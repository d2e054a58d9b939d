/*
 * Static entry points that do int, long, float and double arithmetic through MasterTracker's
 * student tracker, so every call is counted there. TestHarness reads that count at LEVEL_3, where
 * an answer passes only if the total is non-zero or the cleverOptimisationNoTaxToPay property is
 * set.
 */
package com.lanratia.devassessment.harness;

public class DigitalTaxTracker
{
	public static int add(final int x, final int y)
	{
		return MasterTracker.getStudentTracker().add(x, y);
	}

	public static int inc(final int i)
	{
		// inc and dec count as one add or subtract call each; for example, inc(5) returns 6 and
		// adds one to the count.
		return MasterTracker.getStudentTracker().add(i, 1);
	}

	public static int subtract(final int x, final int y)
	{
		return MasterTracker.getStudentTracker().subtract(x, y);
	}

	public static int dec(final int i)
	{
		return MasterTracker.getStudentTracker().subtract(i, 1);
	}

	public static long add(final long x, final long y)
	{
		return MasterTracker.getStudentTracker().add(x, y);
	}

	public static long inc(final long i)
	{
		return MasterTracker.getStudentTracker().add(i, 1l);
	}

	public static long dec(final long i)
	{
		return MasterTracker.getStudentTracker().subtract(i, 1l);
	}
	public static long subtract(final long x, final long y)
	{
		return MasterTracker.getStudentTracker().subtract(x, y);
	}

	public static float add(final float x, final float y)
	{
		return MasterTracker.getStudentTracker().add(x, y);
	}

	public static float subtract(final float x, final float y)
	{
		return MasterTracker.getStudentTracker().subtract(x, y);
	}

	public static double add(final double x, final double y)
	{
		return MasterTracker.getStudentTracker().add(x, y);
	}

	public static double subtract(final double x, final double y)
	{
		return MasterTracker.getStudentTracker().subtract(x, y);
	}
	
}
