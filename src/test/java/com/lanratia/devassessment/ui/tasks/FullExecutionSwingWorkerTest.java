/*
 * Runs FullExecutionSwingWorker on a harness whose first test passes and whose second throws. It
 * checks that the final ExecutionOutcome counts one pass and one failure and carries both
 * messages. Property-change values from the worker are queued and read until the DONE state
 * arrives.
 */
package com.lanratia.devassessment.ui.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanratia.devassessment.core.IDBSSolutionException;
import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.ui.models.ExecutionOutcome;
import com.lanratia.devassessment.ui.models.TestOutcome;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import org.junit.jupiter.api.Test;

class FullExecutionSwingWorkerTest
{
    @Test
    void exceptionInATestIsReportedAsItsOwnFailureAndTheRunEnds() throws Exception
    {
        final TestHarness harness = new TestHarness()
        {
            @Override
            public TestOutcome runTest(final int executionNumber) throws IDBSSolutionException
            {
                if (executionNumber == 0)
                {
                    final TestOutcome outcome = new TestOutcome(true);
                    outcome.setOutcomeMessage("first test passed;");
                    return outcome;
                }
                throw new IllegalStateException("solution broke");
            }
        };
        final FullExecutionSwingWorker worker = new FullExecutionSwingWorker(harness, null);
        final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        // Every property change, state changes included, is queued by its new value; the loop
        // below sorts them by type.
        worker.addPropertyChangeListener(evt -> events.add(evt.getNewValue()));
        worker.execute();

        ExecutionOutcome outcome = null;
        Object event;
        // poll returns null after ten seconds with no event, and the assertion below turns that
        // into a failure instead of a hang.
        while ((event = events.poll(10, TimeUnit.SECONDS)) != SwingWorker.StateValue.DONE)
        {
            assertNotNull(event, "the run never ended");
            // Keeps the last outcome published before DONE, which holds the final counts.
            if (event instanceof ExecutionOutcome)
                outcome = (ExecutionOutcome) event;
        }

        assertEquals(1, outcome.getPassedCount());
        assertEquals(1, outcome.getFailedCount());
        final String messages = outcome.messageAsString();
        assertTrue(messages.startsWith("first test passed;"), messages);
        assertTrue(messages.contains("Exception caught: java.lang.IllegalStateException: solution broke"), messages);
    }
}
