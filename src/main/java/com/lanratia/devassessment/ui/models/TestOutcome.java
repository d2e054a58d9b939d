/*
 * Holds whether one test passed, fixed at construction, plus a display message that stays null
 * until setOutcomeMessage is called.
 */
package com.lanratia.devassessment.ui.models;

public class TestOutcome {
	
	private boolean testPassed = false;
	
	private String outcomeMessage = null;

	public TestOutcome(boolean passed) {
		this.testPassed = passed;
	}
	
	public void setOutcomeMessage(String message) {
		this.outcomeMessage = message;
	}
	
	public String getOutcomeMessage () {
		return outcomeMessage;
	}
	
	public boolean isPass() {
		return testPassed;
	}
	
	
}
