package com.lanratia.devassessment.ui.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple Bean representation of top level test outcome information.
 * Intended to be used by a test harness to pass current progress
 * information back to a UI front end.
 */
public class TestOutcome 
{

    /** Number of failed tests */
    private int failed = 0;
    
    /** Number of passed tests */
    private int passed = 0;
    
    /** Test progress */
    private int progress = 0;
    
    private boolean solutionProvided = false;
    
    private List<String> errors = new ArrayList<String>();
    
    public void addError(String errStr) 
    {
        if (errStr != null && ! errStr.isEmpty()) 
        {
            errors.add(errStr);
        }
    }
    
    public String errorsAsString() 
    {
        StringBuffer sb = new StringBuffer();
        for (String str : errors) {
            sb.append(str);
        }
        return sb.toString();
    }
    
    public int getFailed() {
        return failed;
    }
    
    public void setFailed(int failed) {
        this.failed = failed;
    }
    
    public int getPassed() {
        return passed;
    }
    
    public void setPassed(int passed) {
        this.passed = passed;
    }
    
    public int getProgress() {
        return progress;
    }
    
    public void incrementFails() { failed++; }
    
    public void incrementPasses() { passed++; }
    
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSolutionProvided() {
    	return solutionProvided;
    }

	public void setSolutionProvided(boolean solutionProvided) {
		this.solutionProvided = solutionProvided;
	}

	@Override
	public String toString()
	{
		return "TestOutcome [failed=" + failed + ", passed=" + passed
				+ ", progress=" + progress + ", solutionProvided=" + solutionProvided
				+ "]";
	}

}
