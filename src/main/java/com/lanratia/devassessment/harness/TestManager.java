/*
 * Creates the TestHarness when the manager is constructed, validates the candidate solution, and
 * only then schedules the main window on the Swing event thread.
 */
package com.lanratia.devassessment.harness;

import com.lanratia.devassessment.ui.MainWindowUI;

import javax.swing.SwingUtilities;

public class TestManager
{
    private TestHarness harness = new TestHarness();

    public void runIt()
    {
        // A validation failure throws here, before any window is scheduled, and reaches the
        // handler in main.
        harness.validateAllBasecCriteriaAreMet();
        displayApp();
    }

    private void displayApp()
    {
        // UI construction runs later on the event dispatch thread, so its exceptions are caught
        // here rather than by main.
        SwingUtilities.invokeLater(() -> {
            try
            {
                new MainWindowUI(harness);
            }
            catch (final Exception e)
            {
                final String msg = "A serious error was encountered and the application cannot continue. "
                        + "\nThere appears to be a problem with your Java installation as the UI windows failed to display. Please check this if this problem persists."
                        + "\nThe underlying exception thrown is as follows:\n";
                System.err.println(msg);
                e.printStackTrace();
            }
        });

    }
    
    public TestHarness getTestHarness()
    {
        return this.harness;
    }
}
