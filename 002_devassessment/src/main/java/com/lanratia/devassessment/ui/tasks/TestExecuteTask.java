package com.lanratia.devassessment.ui.tasks;

import com.lanratia.devassessment.core.CandidateSolutionValidator;
import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.solution.CandidateSolution;
import com.lanratia.devassessment.ui.MainWindowUI;
import com.lanratia.devassessment.ui.models.TestOutcome;

import java.util.List;

import javax.swing.SwingWorker;

/**
 * This class provides a way of activating the test code on a background thread, without
 * interfering with the UI.
 * 
 *
 */
public class TestExecuteTask extends SwingWorker<String, TestOutcome>{
	
	/* The harness for assessing through testing of candidate solutions */
	private TestHarness testHarness; 

	/* The number of tests held within the testHarness */
	private int testNumber; 
	
	/* The content that is updated during execution */
	private TestOutcome testOutcome;

	/**
	 * Construct an executable task for the running of question solution assessment.
	 * 
	 * @param testHarness the assessment framework for the submitted solution.
	 * @param mainWindowUI the UI for the assessment framework.
	 */
	public TestExecuteTask(TestHarness testHarness, MainWindowUI mainWindowUI) {
		this.testHarness = testHarness;
		// The count is read once here, so tests added to the harness later are not run by this
		// task.
		this.testNumber = testHarness.getNumberOfTests();
		this.testOutcome = new TestOutcome();
	}

	/**
	 * Not invoked explicitly, but is invoked on a background thread when
	 * this task is executed.
	 * 
	 */
	@Override protected String doInBackground() throws Exception {
		String result ="";
		
		try {
			// This pre-check runs before any test and accounts for the first 10 percent of
			// progress.
			boolean questionReplaced = new CandidateSolutionValidator(new CandidateSolution()).checkExampleSolutionHasBeenReplaced(testHarness);
			testOutcome.setSolutionProvided(questionReplaced);
			// Run all the tests.
			for(int i = 0; i< testNumber; i++) {
				String completionMsg = testHarness.runTest(i).getOutcomeMessage();
				testOutcome.addTestMsg(completionMsg);
				
				// This reads the verdict the harness kept from the runTest call just made, so it
				// must stay after that call.
				if (testHarness.isCorrectAns()) {
					testOutcome.incrementPasses();
				}
				else {
					testOutcome.incrementFails();
				}
				testOutcome.setAccumeOurBest(TestHarness.getOurAccumeTrackedCallCount());
				testOutcome.setCurrentOurBest(TestHarness.getOurCurrentExecutionTrackedCallCount());
				testOutcome.setAccumeYourBest(TestHarness.getSolutionAccumeTrackedCallCount());
				testOutcome.setCurrentYourBest(TestHarness.getSolutionCurrentExecutionTrackedCallCount());
				// Integer arithmetic with the multiply before the divide. With 3 tests progress
				// goes 40, 70, 100, ending exactly at 100. With no tests the loop never runs, so
				// nothing divides by zero.
				testOutcome.setProgress(90*(i+1) /testNumber + 10); // add 10 for the 'pre-check' at the start.
				// The same TestOutcome object is published every time, so listeners always see its
				// latest totals rather than a snapshot.
				publish(testOutcome);
				
				stallThreadForMillis(testHarness.getMilliSecDelay());

			}
			
		} catch (Throwable t) {
			// Any throwable, from the pre-check or from a test, ends the run. One fail and an HTML
			// block with the trace are recorded, and the remaining tests are not run.
			t.printStackTrace();
			StringBuffer msg = new StringBuffer();
			msg.append("<div style=\"color: blue; padding-left:30px\">"); //$NON-NLS-1$
			msg.append("Exception caught: "); //$NON-NLS-1$
			msg.append(t.toString()).append("<br/>"); //$NON-NLS-1$
			msg.append(extractStackTrace(t));
			msg.append("</div>"); //$NON-NLS-1$
			testOutcome.incrementFails();
			testOutcome.addTestMsg(msg.toString());
			publish(testOutcome);				

		}

		return result;
	}
	
	/**
	 * Converts the stack of the given throwable to a collection of text separated by HTML line breaks.
	 * 
	 * @param t the throwable for inspection.
	 * @return a line-by-line status of the given throwable.
	 */
	private String extractStackTrace(Throwable t) {
		StringBuffer sb = new StringBuffer(""); //$NON-NLS-1$
		if(t != null) {
			for (StackTraceElement element : t.getStackTrace()) {
				String msg = element.toString();
				sb.append(msg + "<br/>"); //$NON-NLS-1$
			}
		}				
		return sb.toString();
	}

	/**
	 * This allows for values to be periodically added to the UI for test result monitoring.
	 */
	@Override 
	public void process(List<TestOutcome> chunks) {
		for (TestOutcome chunk : chunks) {
			// The old value 0 never equals the outcome, so an event fires for every chunk.
			firePropertyChange("runTestButton", 0, chunk); //$NON-NLS-1$
		}
	}

	/**
	 * Retards further execution for the defined interval.
	 * 
	 * @param time the blocking period in milliseconds
	 * @return <code>true</code> if the delay was interrupted, <code>false</code> if the process was successfully delayed.
	 */
	private boolean stallThreadForMillis(int time) {
		boolean retVal = false;
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			// An interruption is reported only through the return value.
			retVal = true;
		}
		return retVal;
	}	

}
