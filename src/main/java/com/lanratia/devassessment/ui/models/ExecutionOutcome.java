package com.lanratia.devassessment.ui.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates the results of a single execution run.
 * Allows easy registering of success/failures, and formatting.
 * 
 */
public class ExecutionOutcome {
	/**
	 * Percentage set by the worker after each test, from 10 up to 100.
	 */
	private int progress = 0;
	
	/** flag indicating if any test has been run yet */
	private boolean solutionProvided = false;
	
	/** record of test results e.g. good/fail and also individual messages */
	private List<TestOutcome> testResults = new ArrayList<TestOutcome>(2000);
	
    /** cost to IDBS*/
    private long accumeOurBest = 0l;
    
    /** cost to Student*/
    private long accumeYourBest = 0l;
     
    // current execution specific totals
    private long currentOurBest = 0l;
    /**
     * The current values hold the latest test's calls. The accumulated ones hold totals for the
     * run. The worker refreshes both after every test.
     */
    private long currentYourBest  = 0l;
    
	
	/** total count of passed tests */
	private int passCount = 0;
	
	/** total count of failed tests */
	private int failCount = 0;
	
	

	public ExecutionOutcome() {
	}
	
	
	/**
	 * This is the only place the counts change, so passCount plus failCount always equals the
	 * number of stored results.
	 */
	public void addTestOutcome(TestOutcome outcome) {
		testResults.add(outcome);
		if (outcome.isPass())
			passCount++;
		else
			failCount++;
	}
	
	/**
	 * Messages are joined in insertion order. A message that was never set appends as "null".
	 */
	public String messageAsString() {
		StringBuffer sb = new StringBuffer();
		for (TestOutcome testRes : testResults) {
			sb.append(testRes.getOutcomeMessage());
		}
		
		return sb.toString();
	}
	
	

	public int getFailedCount () { return failCount; }
	public int getPassedCount () { return passCount; }
	
	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * Stays false until the worker records the validator's result.
	 */
	public boolean isSolutionProvided() {
		return solutionProvided;
	}

	public void setSolutionProvided(boolean solutionProvided) {
		this.solutionProvided = solutionProvided;
	}


	public long getAccumeOurBest() {
		return accumeOurBest;
	}


	public void setAccumeOurBest(long accumeOurBest) {
		this.accumeOurBest = accumeOurBest;
	}


	public long getAccumeYourBest() {
		return accumeYourBest;
	}


	public void setAccumeYourBest(long accumeYourBest) {
		this.accumeYourBest = accumeYourBest;
	}


	public long getCurrentOurBest() {
		return currentOurBest;
	}


	public void setCurrentOurBest(long currentOurBest) {
		this.currentOurBest = currentOurBest;
	}


	public long getCurrentYourBest() {
		return currentYourBest;
	}


	public void setCurrentYourBest(long currentYourBest) {
		this.currentYourBest = currentYourBest;
	}


	@Override
	public String toString() {
		return "TestOutcome [failed=" + getFailedCount() + ", passed="
				+ getPassedCount() + ", progress="
				+ progress + ", solutionProvided=" + solutionProvided + "]";
	}
	
	
	
}
