/*
 * Runs every harness test off the Swing event thread and reports progress through one shared
 * ExecutionOutcome. First it records whether the example solution was replaced. After each test it
 * copies the tracker's call counts and the progress into that object and publishes it. process
 * then forwards each published outcome as a "runTestButton" property change. Any throwable ends
 * the loop and is published as a failed TestOutcome holding an HTML stack trace.
 */
package com.lanratia.devassessment.ui.tasks;

import com.lanratia.devassessment.core.CandidateSolutionValidator;
import com.lanratia.devassessment.harness.MasterTracker;
import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.solution.CandidateSolution;
import com.lanratia.devassessment.ui.MainWindowUI;
import com.lanratia.devassessment.ui.models.ExecutionOutcome;
import com.lanratia.devassessment.ui.models.TestOutcome;

import java.util.List;

import javax.swing.SwingWorker;

public class FullExecutionSwingWorker extends SwingWorker<String, ExecutionOutcome> {
	private int testNumber;
	private TestHarness testHarness;
	private ExecutionOutcome executionOutcome;
	
	public FullExecutionSwingWorker(TestHarness harness, MainWindowUI ui) {
		this.testHarness = harness;
		this.testNumber = harness.getNumberOfTests();
		executionOutcome = new ExecutionOutcome();
	}

	@Override
	protected String doInBackground() throws Exception {
		
		TestOutcome testResult = null;
		
		try{
			checkExampleSolutionHasBeenReplaced();
			for (int i = 0; i < testNumber ; i++){
				testResult = testHarness.runTest(i);
				
				executionOutcome.setAccumeOurBest(MasterTracker.getIdbsTotalCalls());
				executionOutcome.setCurrentOurBest(MasterTracker.getIdbsCurrentExecutionCallCount());
				executionOutcome.setAccumeYourBest(MasterTracker.getStudentTotalCalls());
				executionOutcome.setCurrentYourBest(MasterTracker.getStudentCurrentExecutionCallCount());
				// Integer progress from 10 to 100, e.g. 4 tests: after the first, 1*90/4 = 22,
				// plus 10 gives 32; after the fourth, 100. With zero tests the loop never runs, so
				// there is no division by zero.
				executionOutcome.setProgress(((i + 1) * 90 / testNumber) + 10);
				executionOutcome.addTestOutcome(testResult);

				// The same instance is published each time, so coalesced chunks all refer to the
				// latest state.
				publish(executionOutcome);
				
				stallThreadForMillis(testHarness.getMilliSecDelay());
			}
		}catch(Throwable t){
			t.printStackTrace();
			StringBuffer msg = new StringBuffer();
			msg.append("<div style=\"color: blue; padding-left:30px\">");
			msg.append("Exception caught: ");
			msg.append(t.toString()).append("<br/>");
			msg.append(extractStackTrace(t));
			msg.append("</div>");
			testResult = new TestOutcome(false);
			testResult.setOutcomeMessage(msg.toString());
			executionOutcome.addTestOutcome(testResult);
			publish(executionOutcome);
		}

		return "";
	}
	
	private void checkExampleSolutionHasBeenReplaced() {
		final CandidateSolutionValidator validator = 
				new CandidateSolutionValidator(new CandidateSolution());
		
		boolean questionReplaced = validator.checkExampleSolutionHasBeenReplaced(testHarness);
		executionOutcome.setSolutionProvided(questionReplaced);
	 }
 
	/**
	 * Builds one HTML line per stack frame; a null throwable yields an empty string.
	 */
	private String extractStackTrace(Throwable t) {
		StringBuffer sb = new StringBuffer("");
		 
		if (t != null) {
			for (StackTraceElement element : t.getStackTrace()) {
				String msg = element.toString();
				sb.append(msg + "<br/>");
			}
		}
		return sb.toString();
	}	
	
	@Override
	public void process(List<ExecutionOutcome> chunks){
		for(ExecutionOutcome chunk : chunks){
			// The old value 0 never equals an ExecutionOutcome, so the event fires for every
			// chunk.
			firePropertyChange("runTestButton", 0, chunk);
		}
	}

	/**
	 * Returns true if the sleep was interrupted; the caller ignores this and moves on to the next
	 * test.
	 */
	private boolean stallThreadForMillis(int time) {
	    try { 
	        Thread.sleep(time);
	    }
	    catch (InterruptedException e) {
	        return true;
	    }
	    return false;
	}
}
