package com.lanratia.devassessment.ui.tasks;

import com.lanratia.devassessment.core.CandidateSolutionValidator;
import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.harness.TestManager;
import com.lanratia.devassessment.ui.models.TestOutcome;

import java.util.List;

import javax.swing.SwingWorker;

/**
 * <p>
 * SwingWorker thread that runs tests on the test harness in a separate thread from the rest
 * of the UI to avoid hanging the UI loop. Calls out to a test harness for actual test
 * execution and performs logic to track pass/fail and progress.
 * </p>
 *
 */
public class TestExecuteTask extends SwingWorker<String, TestOutcome>
{

  /** Test Harness to run tests on */
  private TestHarness testHarness;

  /** Number of tests to run */
  private int testNumber;

  /** Test outcome information to be supplied back to the main UI frame for display */
  private TestOutcome testOutcome;

  /**
   * Create a new instance of the TestExecuteTask with the supplied test harness.
   *
   * @param testHarness - test harness to run tests against
   */
  public TestExecuteTask(TestHarness testHarness)
  {
    this.testHarness = testHarness;
    // The test count is read once here, when the task is built.
    this.testNumber = TestManager.getNumberOfTests();
    this.testOutcome = new TestOutcome();
  }

  /**
   * Main test execution logic for the worker thread.
   */
  @Override
  protected String doInBackground() throws Exception
  {
    boolean questionReplaced = CandidateSolutionValidator.checkExampleSolutionHasBeenReplaced(testHarness);
    this.testOutcome.setSolutionProvided(questionReplaced);

    for (int i = 0; i < this.testNumber; i++)
    {
      String failureMsg = testHarness.runTest(i);
      // A null or empty message counts as a pass. Any other text counts as a failure and is kept.
      if (failureMsg != null && !failureMsg.isEmpty())
      {
        this.testOutcome.incrementFails();
        this.testOutcome.addError(failureMsg);
      }
      else
      {
        this.testOutcome.incrementPasses();
      }

      // Integer division runs before the +1, so with 4 tests progress goes 1, 26, 51, 76. The loop
      // never runs when there are zero tests, so this never divides by zero.
      this.testOutcome.setProgress(i * 100 / this.testNumber + 1);
      // The same TestOutcome instance is published every time, so process reads its state as it is
      // then, not as it was when published.
      publish(this.testOutcome);

      // Brief pause between tests
      this.stallThreadForMillis(10);
    }

    return "";
  }

  /**
   * Published progress can be processed in this method (optional),
   * alternatively the publishing object can deal with the UI update
   * directly - in this instance we are just pushing a message back
   * to the UI instead
   */
  @Override
  public void process(List<TestOutcome> test) 
  {
    for (TestOutcome testOutcome : test)
    {
      // Listeners pick up these updates by the "runTestButton" property name.
      this.firePropertyChange("runTestButton", 0, testOutcome);
    }
  }

  /**
   * Pause on the Thread for specified time in milliseconds.
   *
   * @param time - amount of time to pause in milliseconds
   * @return true if breaks out of sleep early
   */
  private boolean stallThreadForMillis(int time)
  {
    boolean interrupted = false;
    try
    {
      Thread.sleep(time);
    }
    catch (InterruptedException e)
    {
      interrupted = true;
    }

    return interrupted;
  }
}
