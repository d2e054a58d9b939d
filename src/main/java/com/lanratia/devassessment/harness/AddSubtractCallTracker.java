/*
 * Counts add and subtract calls while doing the arithmetic, with one overload pair each for long,
 * int, float and double. Every call bumps two counters for its operation. One is a total that only
 * resetAllTrackedCallCounts clears. The other is a per-execution count that
 * resetExecutionCallCounts also clears. All methods are synchronized on the instance, so the
 * counts stay consistent across threads.
 */
package com.lanratia.devassessment.harness;

public class AddSubtractCallTracker 
{
    /**
     * TestHarness clears the per-execution counters before each test, and the totals span a whole
     * test run.
     */
    private long executionAddCallCount = 0l;
    private long totalAddCallCount = 0l;
    private long executionSubtractCallCount = 0l;
    private long totalSubtractCallCount = 0l;
    
    
    public synchronized long add(final long x, final long y)
    {
        totalAddCallCount++;
        executionAddCallCount++;
        return x + y;
    }
    
    public synchronized long subtract(final long x, final long y)
    {
        totalSubtractCallCount++;
        executionSubtractCallCount++;
        return x - y;
    }
    
    public synchronized int add(final int x, final int y)
    {
        totalAddCallCount++;
        executionAddCallCount++;
        // Plain Java arithmetic, so int results wrap on overflow; for example, Integer.MAX_VALUE +
        // 1 gives Integer.MIN_VALUE.
        return x + y;
    }
    
    public synchronized int subtract(final int x, final int y)
    {
        totalSubtractCallCount++;
        executionSubtractCallCount++;
        return x - y;
    }
    
    public synchronized float add(final float x, final float y)
    {
        totalAddCallCount++;
        executionAddCallCount++;
        return x + y;
    }
    
    public synchronized float subtract(final float x, final float y)
    {
        totalSubtractCallCount++;
        executionSubtractCallCount++;
        return x - y;
    }
    
    public synchronized double add(final double x, final double y)
    {
        totalAddCallCount++;
        executionAddCallCount++;
        return x + y;
    }
    
    public synchronized double subtract(final double x, final double y)
    {
        totalSubtractCallCount++;
        executionSubtractCallCount++;
        return x - y;
    }

    public synchronized void resetAllTrackedCallCounts()
    {
        this.executionAddCallCount = 0l;
        this.totalAddCallCount = 0l;
        this.executionSubtractCallCount = 0l;
        this.totalSubtractCallCount = 0l;
    }
    
    public synchronized long getTotalTrackedCallCount()
    {
        // Sum of both operations; for example, 3 adds and 2 subtracts give 5.
        return totalAddCallCount + totalSubtractCallCount;
    }
    
    public synchronized long getExecutionTrackedCallCount()
    {
        return executionAddCallCount + executionSubtractCallCount;
    }

    public synchronized void resetExecutionCallCounts()
    {
        this.executionAddCallCount = 0l;
        // The totals are left as they are.
        this.executionSubtractCallCount = 0l;
    }
}
