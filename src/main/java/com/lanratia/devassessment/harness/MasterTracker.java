/*
 * Keeps two shared static trackers, an idbs one and a student one, and resets or reads both
 * together. The idbs getter is public, but the student getter is protected. Code outside this
 * package and its subclasses therefore reaches the student tracker only through wrappers such as
 * DigitalTaxTracker.
 */
package com.lanratia.devassessment.harness;

public class MasterTracker
{
    private static AddSubtractCallTracker idbsTracker = new AddSubtractCallTracker();
    private static AddSubtractCallTracker studentTracker = new AddSubtractCallTracker();
    
    public static AddSubtractCallTracker getIdbsTracker()
    {
        return idbsTracker;
    }
    
    protected static AddSubtractCallTracker getStudentTracker()
    {
        return studentTracker;
    }
    
    public static void resetAllCalls()
    {
        idbsTracker.resetAllTrackedCallCounts();
        studentTracker.resetAllTrackedCallCounts();
    }
    /**
     * Clears only the per-execution counts; TestHarness calls this before each test and calls
     * resetAllCalls at the start of a run.
     */
    public static void resetCurrentExecutionCalls()
    {
        idbsTracker.resetExecutionCallCounts();
        studentTracker.resetExecutionCallCounts();
    }
    
    
    public static long getIdbsTotalCalls()
    {
        return idbsTracker.getTotalTrackedCallCount();
    }
    
    public static long getStudentTotalCalls()
    {
        return studentTracker.getTotalTrackedCallCount();
    }
    
    public static long getIdbsCurrentExecutionCallCount()
    {
        return idbsTracker.getExecutionTrackedCallCount();
    }
    
    public static long getStudentCurrentExecutionCallCount()
    {
        return  studentTracker.getExecutionTrackedCallCount();
    }
    
    
}
