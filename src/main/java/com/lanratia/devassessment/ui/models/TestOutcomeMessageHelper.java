/*
 * Builds the HTML fragments shown for one test execution, reading the question, the expected
 * answer and the solution's answer from the shared TestHarness. generatePassMessage picks a layout
 * by difficulty level, while generateFailureMessage uses one layout for every level; both put a
 * rendered polynomial above the answers and the raw data string. Level 3 pass messages add the
 * current execution's call counts from MasterTracker, shown as money. doLevel03ConformanceChecks
 * returns null or a failure message, and its level 3 rules read MasterTracker counts, JVM system
 * properties and a static TestHarness flag.
 */
package com.lanratia.devassessment.ui.models;

import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.core.IDBSSolutionException;
import com.lanratia.devassessment.harness.MasterTracker;
import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.questions.Polynomial;
import com.lanratia.devassessment.questions.QuestionIDBSOnly;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Generates the detailed outcome messages for each test, based on current context 
 * e.g. console start-up flags and selected difficulty level.
 * 
 */
public class TestOutcomeMessageHelper {
	/**
	 * Zero-based index of the execution; every message shows it plus one, so index 0 is labelled
	 * "1".
	 */
	private int executionNumber;
	
	private TestHarness testHarness; 
	
	public TestOutcomeMessageHelper(int executionNumberIn, TestHarness testHarnessIn) {
		executionNumber = executionNumberIn;
		testHarness = testHarnessIn; 
	}

	
	/**
	 * Dispatches on the question's difficulty; LEVEL_1 and IDBS_EXAMPLE both end up in the level 2
	 * layout, and any other level throws the unchecked UnsupportedOperationException rather than
	 * returning null.
	 */
	public String generatePassMessage() throws IDBSSolutionException {
		String retVal = null;
		DifficultyLevel qType = testHarness.getQuestion().getQuestionType();
		
		if (qType.equals(DifficultyLevel.LEVEL_1)) {
			retVal = generatePassMessageForLevel01();
		}
		else if (qType.equals(DifficultyLevel.LEVEL_2)) {
			retVal = generatePassMessageForLevel02();
		}
		else if (qType.equals(DifficultyLevel.LEVEL_3)) {
			retVal = generatePassMessageForLevel03();
		}
		else if (qType.equals(DifficultyLevel.IDBS_EXAMPLE)) {
			retVal = generatePassMessageForLevel01(); // this is ok, same as level 1
			
		}	else {
			throw new UnsupportedOperationException("Question type not supported:" + qType);
		}
		
		return retVal;
	}
	
	/**
	 * Delegates with no changes, so level 1 and level 2 pass messages are identical.
	 */
	private String generatePassMessageForLevel01() throws IDBSSolutionException {
		return generatePassMessageForLevel02();
	}
	
	
	private String generatePassMessageForLevel02() throws IDBSSolutionException {
		StringBuffer sb = new StringBuffer();

		// The question is cast to QuestionIDBSOnly for the polynomial and expected answer, so a
		// question of any other type throws ClassCastException here.
		Polynomial poly = ((QuestionIDBSOnly)testHarness.getQuestion()).getPolynomial();
		String harnessAns = ((QuestionIDBSOnly)testHarness.getQuestion()).getAnswer();

		String solutionAns = testHarness.getSolutionAnswer();
		String polynominalAsString = testHarness.getQuestion().getDataAsString();
		
		// The poly-display div is closed straight away; the pass-test div opened next stays open
		// until the data string line closes it.
		sb.append("<div class=\"poly-display \">"+ formatPolyAsMathematicalDisplay(poly) + "<br/></div>");
		
		sb.append("<div class=\"pass-test \">"+(executionNumber+1)+": CORRECT  <br/>" );
		sb.append("our answer :&nbsp;&nbsp;").append(harnessAns).append("<br/>");
		sb.append("your answer:&nbsp;").append(solutionAns).append("<br/><br/>");
		
		
		
		sb.append("data string: <br/>").append(polynominalAsString).append("<br/><br/></div>");
		sb.append("<hr>");
		
		return sb.toString();	
	}

	/**
	 * A null polynomial yields a plain prompt to change difficulty instead of formula HTML, so
	 * callers need no null check of their own.
	 */
	private String formatPolyAsMathematicalDisplay(Polynomial poly) {
		String retVal = "";

		if (poly != null) {
			PolynomialHtmlFormatter formatter = new PolynomialHtmlFormatter(poly);
			retVal = formatter.format();
		}
		else {
			retVal = "no polynomial generated - please change difficulty level";
		}
		
		return retVal;		
	}

	private String generatePassMessageForLevel03() throws IDBSSolutionException {
		StringBuffer sb = new StringBuffer();

		Polynomial poly = ((QuestionIDBSOnly)testHarness.getQuestion()).getPolynomial();
		String harnessAns = ((QuestionIDBSOnly)testHarness.getQuestion()).getAnswer();

		String solutionAns = testHarness.getSolutionAnswer();
		String polynominalAsString = testHarness.getQuestion().getDataAsString();
		// Both costs come from MasterTracker's counts for the current execution rather than its
		// totals; 250 calls, for instance, show as £2.50.
		String ourCosts = formatCallCountToCost(MasterTracker.getIdbsCurrentExecutionCallCount());
		String theirCosts = formatCallCountToCost(MasterTracker.getStudentCurrentExecutionCallCount());
		
		
		sb.append("<div class=\"poly-display \">"+ formatPolyAsMathematicalDisplay(poly) + "<br/></div>");
		
		sb.append("<div class=\"pass-test \">"+(executionNumber+1)+": CORRECT  <br/>" );
		sb.append("our answer:&nbsp;&nbsp;&nbsp;").append(harnessAns);
		// The run of non-breaking spaces pads the cost to the right of the answer, since HTML
		// would collapse ordinary spaces into one.
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		sb.append("...digital tax charges: ").append(ourCosts);
		sb.append("<br/>");
		sb.append("your answer:&nbsp;").append(solutionAns);
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		sb.append("...digital tax charges: ").append(theirCosts);
		sb.append("<br/><br/>");
		
		
		sb.append("data string: <br/>").append(polynominalAsString).append("<br/><br/></div>");
		sb.append("<hr>");
		
		return sb.toString();	
	}

	
	/**
	 * Same layout as the level 2 pass message, with failed-test styling and a WRONG ANSWER label,
	 * used for every difficulty level.
	 */
	public String generateFailureMessage() throws IDBSSolutionException {
		StringBuffer sb = new StringBuffer();
		
		// fail messages are pretty similar to pass messages
		
		String harnessAns = ((QuestionIDBSOnly)testHarness.getQuestion()).getAnswer();
		String solutionAns = testHarness.getSolutionAnswer();
		String polynominalAsString = testHarness.getQuestion().getDataAsString();
		
		Polynomial poly = ((QuestionIDBSOnly)testHarness.getQuestion()).getPolynomial();
		sb.append("<div class=\"poly-display \">"+ formatPolyAsMathematicalDisplay(poly) + "<br/></div>");
		
		sb.append("<div class=\"failed-test \">"+(executionNumber+1)+": WRONG ANSWER <br/>" );
		sb.append("our answer :&nbsp;&nbsp;").append(harnessAns).append("<br/>");
		sb.append("your answer:&nbsp;").append(solutionAns).append("<br/><br/>");
		
		sb.append("data string: <br/>").append(polynominalAsString).append("<br/><br/></div>");
		sb.append("<hr>");
		
		
		return sb.toString();
	}

	/**
	 * Formatting number suitably as commercial cost display (decimal format).
	 * Each call counts as one penny; the total is shown in pounds.
	 */
	public static String formatCallCountToCost(long callCount) {
		String retVal = null;
		
	    // Dividing by 100.0 forces floating-point division, so 1234 calls give 12.34 and format as
	    // £12.34, where integer division would drop the pence. The pattern always shows two
	    // decimals and at least one digit before the point, so 0 calls give £0.00.
	    NumberFormat formatter = new DecimalFormat("\u00a30.00");     
		retVal = formatter.format( callCount / 100.0);
		
		return retVal;
	}
	

	/**
	 * Level03 questions have some additional outcome requirements.
	 * 
	 * @return null, unless errors occur e.g. test has not made use of required tracking methods
	 * or has been run multiple times.
	 */
	public String doLevel03ConformanceChecks() throws IDBSSolutionException {
		String retVal = null;
		
		// Checks run in this order, so a run that both skips tracked calls and is a repeat run
		// reports only the tracking failure.
		if (!usingTrackedCallsWhenRequired()) {
			retVal = generateNotUsingTrackingCallsFailureMessage(); 
		}
		else if (isSecondTestRunAtLevel3()) {
			retVal = generateExecutionsLimitedToSingleRunForLevel3(); 
		}
		
		return retVal;
	}

	/**
	 * Some level 3 question cases (e.g. 'very well done' someone may do)  
	 * can achieve a run with no use of counted costs - a quick config check
	 * can be done to catch this.
	 */
	private boolean usingTrackedCallsWhenRequired() {
		
		// Questions at any other level always pass this check.
		boolean retVal = true;
		if (testHarness.difficultyLevel().equals(DifficultyLevel.LEVEL_3)) {
			// Uses the student's total call count, so any tracked call in any execution so far is
			// enough to pass.
			long count = MasterTracker.getStudentTotalCalls();
			
			retVal = (count != 0); 
			
			// also check for control param change
			retVal = retVal || Boolean.getBoolean("cleverOptimisationNoTaxToPay");
			retVal = retVal || System.getProperty("cleverOptimisationNoTaxToPay") != null;
		}
		
		return retVal;
	}

	private String generateNotUsingTrackingCallsFailureMessage() throws IDBSSolutionException {
		StringBuffer sb = new StringBuffer();

		String harnessAns = ((QuestionIDBSOnly)testHarness.getQuestion()).getAnswer();
		String solutionAns = testHarness.getSolutionAnswer();
		
		sb.append("<div class=\"failed-test \">Execution ").append(executionNumber+1).append(": FAILED <br/>");
		sb.append("our answer :&nbsp;&nbsp;").append(harnessAns).append("<br/>");
		sb.append("your answer:&nbsp;").append(solutionAns).append("<br/>");
		
		sb.append("You have selected the Level 3 question, however you are not calling the special methods <br/><br/>");
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<i>DigitalTaxTracker.add(x, y)</i> &nbsp;&nbsp;&nbsp; OR &nbsp;&nbsp;&nbsp; <i>DigitalTaxTracker.subtract(x, y)</i>").append("<br/><br/>"); 
		sb.append("Although your answer may be numerically correct you must fix this problem before finalizing your Level 3 solution.");
		sb.append("Please use the required methods in your code where you need to add or subtract two numbers. See the Task Details for more information.").append("<br/><br/>");
		sb.append("If you have managed to implement a solution that NEVER needs to call the tracked methods AND you have stayed within the defined rules for adding and subtracting numbers specified under the Task Details - <b>very well done !</b><br/><br/>The application can be forced to accept your solution by adding the special -D start-up flag to the JVM as follows:<br/><b><i>-DcleverOptimisationNoTaxToPay=true</i></b> ");
		sb.append("<br/><br/>Please let us know that you have achieved this when you submit your solution.");
		sb.append("<hr><br/>");
		
		return sb.toString();
	}
	
	/**
	 * On Level 03, 'fresh' resets between executions are not allowed.
	 * Instead test must be re-run after closing and re-opening the application
	 */
	private boolean isSecondTestRunAtLevel3() {
		// TestHarness.haveDoneMultipleTestRuns is static, so the result is shared by every helper
		// instance and depends on how the harness maintains that flag.
		boolean retVal = testHarness.difficultyLevel().equals(DifficultyLevel.LEVEL_3) 
				&& TestHarness.haveDoneMultipleTestRuns;
		
		return retVal;
	}

	private String generateExecutionsLimitedToSingleRunForLevel3() throws IDBSSolutionException {
		StringBuffer sb = new StringBuffer();
		
		// This message carries no answers or polynomial, only the instruction to restart the
		// application.
		sb.append("<div class=\"failed-test \">Test ").append(executionNumber+1).append(": FAILED <br/>");
		sb.append("You have selected the Level 3 question. <br/>Due to limitations with resetting optimisation mechanisms across multiple executions you cannot re-run a test for Level 3. <br/><b>Instead please close the application, restart and re-run your test.</b> <br/><br/>");
		sb.append("<hr><br/>");
		
		return sb.toString();
	}



	
}
