/*
 * Builds the HTML text shown in a results panel after a test harness runs a candidate solution. It
 * produces a progress block with pass and fail counts, and for level-3 questions a comparison of
 * accumulated cost against the harness's own figure. A closing block adds success or failure
 * guidance followed by the outcome's detailed messages. The constructor fixes the question type
 * into the heading once, and setExecutionOutcome must be called before any formatting method
 * because every builder reads the stored outcome. buildFinalMessageAfterExecution chains the
 * progress and final builders, then cuts very long output down to three excerpts.
 */
package com.lanratia.devassessment.ui;

import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.ui.models.ExecutionOutcome;
import com.lanratia.devassessment.ui.models.TestOutcomeMessageHelper;

import java.util.Formatter;

public class UIMessageHelper {

	/**
	 * Put above the progress heading only when the outcome reports that no solution was provided.
	 */
	private static final String panelTestMessageTop_IDBSExample = "<div style=\"font-size: 1.0em; color: RED; font-weight:bold; text-align: center; margin-bottom: 5px\">" +
			"This is for demonstration purposes ONLY. <br/>" +
			"You are running the IDBS example <i>CandidateSolution</i> not your own.</div>";
	
	/**
	 * Put at the start of the final message in the same no-solution case, before the pass or fail
	 * text.
	 */
	private static final String panelTestMessageBottom_IDBSExample = "<div style=\"border: solid 5px black; width: 100%; margin-left: auto; margin-right: auto; margin-top: 20px; padding: 5px; background: #cc6666; color: white\">" +
			"<b>PLEASE NOTE:</b> <br/>" +
			"You have not supplied your own version of the class <i><b>CandidateSolution</b></i> or you have not changed the return type of the method <i><b>CandidateSolution.getDifficultyLevel()</b></i>." +
			"<br/><br/>" +
			"<p>" +
			"Please review the classpath you are using and ensure your version of the <i>CandidateSolution</i> class is at the start of the classpath. " +
			"Use the <b><i>Integration Instructions</i></b> button above for more information. " +
			"Also ensure you change the return type of the method <i><b>CandidateSolution.getDifficultyLevel()</b></i> from the default value of IDBS_EXAMPLE." +
			"</p>" +
			"<p style=\"color: black\">The information below this panel is an example of what you'll see for your solution once it is integrated.</p> " +
			"</div>";

	/**
	 * Not static or final because each instance rewrites its own copy in the constructor,
	 * replacing the _questionType_ token.
	 */
	private String panelTestProgressMessagePt01 = "<b style=\"font-size: 1.5em\">Executing your _questionType_ </b><br/><br/>"; 
			
	/**
	 * The _passRate_ token is replaced with the passed count, and the failed template below takes
	 * the failed count the same way.
	 */
	private static final String panelTestProgressMessagePt03_01 = "<div style=\"color: green; font-weight: bold; margin-left: 20px; margin-bottom: 5px\">" +
			"Passed:&nbsp;_passRate_ " +
			"</div>" ;

	private static final String panelTestProgressMessagePt04_01 = "<div style=\"color: red; font-weight: bold; margin-left: 20px; margin-bottom: 5px\"  >" +
			"Failed:&nbsp;&nbsp;&nbsp;_failRate_" +
			"</div> </b>";

	private static final String panelSuccessMessagePt01 = "<br/>" +
			"<div style=\"color: green; font-size: 1.1em; font-weight: bold\">Congratulations your solution has provided the correct answer in all tests. </div>" +
			"<div style=\"color: black; font-weight: normal\"><br/>" +
			"If you are happy with your code and you have considered other criteria mentioned in the Question's description then you are ready to " +
			"submit your solution to us at IDBS. Please follow the instructions provided at the end of the <i><b>%s</b></i> window.<br/><br/></div>";

	private static final String panelFailedMessagePt01 =
			"<br/>" +
					"<div style=\"color: red; font-weight: bold\">" +
			"Your solution has failed to provide the correct answer in at least one polynomial solution. <br/>" +
			"The Input value for the failed test(s) is provided below. <br/>" +
			"Please review your code along with the input value of the failed tests and try again.<br/><br/></div>";

	
	/**
	 * Heading for the level-3 cost comparison. The two lines below it carry _ourBest_ or
	 * _yourBest_, plus a shared _winLoss_ token that is filled with winText or loseText.
	 */
	private static final String panelTestProgressMessagePt05_00 = "<br/>" +
			"<div style=\"color: blue; font-weight: bold; font-size: 105%; margin-left: 20px; margin-bottom: 5px\">Government Digital Tax Payments... </div>";

	private static final String panelTestProgressMessagePt05_01 = "<div style=\"color: blue; font-weight: bold; margin-left: 40px; margin-bottom: 5px\">" +
			"accumlative digital tax... OURS:&nbsp;&nbsp;&nbsp;_ourBest_:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;_winLoss_ " +
			"</div>" ;
	
	private static final String panelTestProgressMessagePt05_02 = "<div style=\"color: blue; font-weight: bold; margin-left: 40px; margin-bottom: 5px\"  >" +
			"accumlative digital tax... YOURS:&nbsp;_yourBest_:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;_winLoss_ " +
			"</div>" ;
	
	private static final String winText = "<b style=\"color: green; \">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;In front </b>";
	private static final String loseText = "<b style=\"color: red; \">Behind </b>";
	
	
	private TestHarness testHarness;
	private ExecutionOutcome exeOutcome;

	public UIMessageHelper(TestHarness harness) throws Exception{

		this.testHarness = harness;

		// The substitution is done once here so both progress builders can append the heading as
		// it is. The harness must already have a question with a type when this object is
		// constructed.
		panelTestProgressMessagePt01 = panelTestProgressMessagePt01.replace("_questionType_", testHarness.getQuestion().getQuestionType().asDisplayString());
	}
	
	/** -----------------------------------------------------------------------
	 * 
	 * Generate test execution, progress message.
	 * 
	 * @return
	 */
	public String formatTestProgressString()
	{
		String retVal = null;
		
		// This choice is made from the stored outcome, so setExecutionOutcome must have been
		// called first.
		if(isRunningIDBSExample())
		{
			retVal = buildProgressMsgForIDBSExampleExecution();
		}else
		{
			retVal = buildProgressMsgForRegularExecution();
		}
		
		return retVal;
	}
	
	public void setExecutionOutcome(ExecutionOutcome exeOutcome)
	{
		this.exeOutcome = exeOutcome;
	}
	
	
	private boolean isRunningIDBSExample()
	{
		// True when the outcome says no solution was provided. This selects the warning banners in
		// both the progress and the final builders.
		return !exeOutcome.isSolutionProvided();
	}

	
	private String buildProgressMsgForIDBSExampleExecution()
	{
		StringBuffer sb = new StringBuffer(panelTestMessageTop_IDBSExample);
		
		sb.append(panelTestProgressMessagePt01);	
		
		sb.append(formatProgressiveTestExecutionMessage());
		
		return sb.toString();
		
	}

	private String buildProgressMsgForRegularExecution()
	{
		StringBuffer sb = new StringBuffer(panelTestProgressMessagePt01);
		
		sb.append(formatProgressiveTestExecutionMessage());

		return sb.toString();
		
	}
	
	private String formatProgressiveTestExecutionMessage()
	{
		
		StringBuffer retVal = new StringBuffer();
		
		// Counts are inserted with String.valueOf, so a zero count still prints as 0 rather than
		// hiding the line.
		retVal.append(panelTestProgressMessagePt03_01.replace("_passRate_", String.valueOf(exeOutcome.getPassedCount()))); // passed
		
		retVal.append(panelTestProgressMessagePt04_01.replace("_failRate_", String.valueOf(exeOutcome.getFailedCount()))); // failed
		
		// Level 3 only: compare accumulated costs
		if(testHarness.getQuestion().getQuestionType().equals(DifficultyLevel.LEVEL_3)) 
		{
			// A lower accumulated value is treated as the better result, as the comparison below
			// shows.
			long ourScore = exeOutcome.getAccumeOurBest();
			long yourScore = exeOutcome.getAccumeYourBest();
			
			String ourCostAccume = TestOutcomeMessageHelper.formatCallCountToCost(ourScore);
			String thierCostAccume = TestOutcomeMessageHelper.formatCallCountToCost(yourScore);
			
			retVal.append(panelTestProgressMessagePt05_00);
			
			// MY HARNESS METRICS
			String ourTmpStr = panelTestProgressMessagePt05_01.replace("_ourBest_", ourCostAccume);
			
			String yourTmpStr = panelTestProgressMessagePt05_02.replace("_yourBest_", thierCostAccume);
			
			// Strictly greater means the harness total is worse, so ours is marked Behind and
			// yours In front. On a tie, for example 500 against 500, ours is marked In front and
			// yours Behind.
			if(ourScore > yourScore)
			{
				ourTmpStr = ourTmpStr.replace("_winLoss_", loseText);
				yourTmpStr = yourTmpStr.replace("_winLoss_", winText);
			}else
			{
				ourTmpStr = ourTmpStr.replace("_winLoss_", winText);
				yourTmpStr = yourTmpStr.replace("_winLoss_", loseText);
			}
									
			retVal.append(ourTmpStr);
			retVal.append(yourTmpStr);

		}

		
		return retVal.toString();

	}

	
	

	/**
	 * Test message after all tests executed.
	 * @return
	 */
	public String formatFinalMessage()
	{
		StringBuffer sb = new StringBuffer();

		if(isRunningIDBSExample())
		{
			sb.append(panelTestMessageBottom_IDBSExample);
		}
		
		// Even a single failure selects the failure text; the congratulations appear only when
		// there are zero failures.
		if(exeOutcome.getFailedCount() != 0)
		{
			sb.append(addFailureMessage());
		}else
		{
			sb.append(addSuccessMessage());
			
		}
		
		// The outcome's detailed per-test text always follows the banner, whichever branch ran.
		sb.append(exeOutcome.messageAsString());
		
		return sb.toString();
	}

	private String addSuccessMessage()
	{
		StringBuffer msg = new StringBuffer();
		
		// The %s in the success template receives the instruction button's label.
		// Try-with-resources closes the Formatter after its output has been appended.
		try(Formatter formatter = new Formatter())
		{
			msg.append(formatter.format(panelSuccessMessagePt01, MainWindowUI.instructionButtonLabel));
		}
		return msg.toString();
	}
	
	private String addFailureMessage()
	{
		StringBuffer sb = new StringBuffer();
				
		sb.append(panelFailedMessagePt01);
		
		return sb.toString();
	}

	/*
	 * This method takes the progressive monitoring string and appends the final message that details the results of 
	 * the attempted tests. The combined string is then passed to splitLongMessageIntoBits.
	 *  
	 */
	public String buildFinalMessageAfterExecution()
	{
			
		String msg = formatTestProgressString();

		msg += formatFinalMessage();
		
		String splitMessage = splitLongMessageIntoBits(msg);
		
		return splitMessage;

	}
	
	
	/*
	 * If the message is longer than 120,000 characters, this method keeps three sections of it: the start up to the
	 * first test entry found after 60,000 characters, a mid section of roughly 10,000 characters beginning near the
	 * middle, and the tail beginning within the last 10,000 characters. If an index out of bounds exception occurs,
	 * the method will return the original message.  
	 */
	private String splitLongMessageIntoBits(String msgIn)
	{
		
		StringBuffer retVal = new StringBuffer(msgIn);
		
		
		// Messages at or below this length are returned unchanged.
		int maxMsgSize = 120000;

		if(msgIn.length()> maxMsgSize)
		{
			try
			{
				retVal = new StringBuffer(msgIn.length());
				
				String sections[] = new String[3];
				
				int section01Length = 10000;
				
				// For a 200,000-character message this is 100,000 - 5,000 = 95,000.
				int section02ApproxStartPoint = (msgIn.length() / 2) - (section01Length / 2);
				
				// The head ends at the first pass-test entry at or after 60,000 characters. A
				// failed-test entry is searched for only if no pass-test entry follows that point.
				int endPoint = msgIn.indexOf("<hr><br/><div class=\"pass-test", section01Length * 6);
				
				if(endPoint == -1)
				{
					endPoint = msgIn.indexOf("<hr><br/><div class=\"failed-test", section01Length * 6);
				}
				
				// If neither marker is found, endPoint stays -1. The substring call then throws
				// StringIndexOutOfBoundsException, and the catch returns the whole message.
				sections[0] = msgIn.substring(0, endPoint);

				int section02ExactStartPoint = msgIn.indexOf("<hr><br/><div class=\"pass-test", section02ApproxStartPoint);
				
				if(section02ExactStartPoint == -1)
				{
					section02ExactStartPoint = msgIn.indexOf("<hr><br/><div class=\"failed-test", section02ApproxStartPoint);
				}
				
				// The mid excerpt runs from its start to the first entry of any class that begins
				// at least 10,000 characters later. For example, a start of 95,200 ends at the
				// next entry at or after 105,200.
				endPoint = msgIn.indexOf("<hr><br/><div class=", section02ExactStartPoint + section01Length);

				sections[1] = msgIn.substring(section02ExactStartPoint, endPoint);
								
				// The tail starts at the first entry within the last 10,000 characters, for
				// example searching from 190,000 in a 200,000-character message.
				int startPoint = msgIn.indexOf("<hr><br/><div class=\"pass-test", msgIn.length() - section01Length);
				
				if(startPoint == -1)
				{
					startPoint = msgIn.indexOf("<hr><br/><div class=\"failed-test", msgIn.length() - section01Length);
				}	
				
				sections[2] = msgIn.substring(startPoint, msgIn.length());
				
				retVal.append(sections[0]);
				// Separator banners mark where text was dropped between the excerpts.
				retVal.append("<hr><br/><br/> <b style=\"font-size: 1.5em;\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;... Output Truncated (mid section follows)</b>");
				retVal.append(sections[1]);
				retVal.append("<hr><br/><br/> <b style=\"font-size: 1.5em;\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;... Output Truncated (end section follows)</b>");
				retVal.append(sections[2]);
				
			}catch(IndexOutOfBoundsException e)
			{
				// Any partly built output is discarded, so the caller gets the full original text
				// rather than a broken excerpt.
				retVal = new StringBuffer(msgIn);
			}
		}
		
		return retVal.toString();
	}

}
