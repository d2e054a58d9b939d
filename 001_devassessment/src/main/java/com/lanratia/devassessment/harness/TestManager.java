/*
 * Starts the application by running the candidate criteria check, creating one shared harness and
 * then building the main window on the Swing event thread. If building the window throws, it
 * prints a fatal message and the stack trace instead.
 */
package com.lanratia.devassessment.harness;

import com.lanratia.devassessment.core.CandidateSolutionValidator;
import com.lanratia.devassessment.ui.MainWindowUI;

import javax.swing.SwingUtilities;

public class TestManager {

	private TestHarness harness = null;

	public void runIt() {

		CandidateSolutionValidator.testBasicCriteriaAreMet();

		harness = new TestHarness();

		// The window is built later on the event thread, but the harness is assigned first, so
		// getTestHarness returns it once runIt has returned and returns null before that.
		SwingUtilities.invokeLater(() -> {

					try {
						new MainWindowUI(harness);

					} catch (Exception e) {

						final String msg = "A serious error was encountered and the application cannot continue. \nThere appears to be problem with your Java installation so please check this if this problem persists.\nThe underlying exception thrown is as follows:\n";
						System.err.println(msg);
						e.printStackTrace();
					}
				});
	}

	public TestHarness getTestHarness() {

		return harness;
	}

	public static int getNumberOfTests() {
		return 100;
	}
}
