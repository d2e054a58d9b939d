/*
 * Exercises TestHarness against candidate solutions compiled for each test. It covers the
 * generateOutputData file and the level 3 rules on tracked arithmetic and repeated runs. System
 * properties set here are cleared in finally blocks, so later tests see the defaults.
 */
package com.lanratia.devassessment.harness;

import static com.lanratia.devassessment.harness.CandidateFirstOnClasspath.harnessClass;
import static com.lanratia.devassessment.harness.CandidateFirstOnClasspath.runTest;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

class TestHarnessTest
{
    /**
     * Builds a solution body whose answer expression can use ours, the question's own answer; for
     * example, the answer "ours" simply gives that value back.
     */
    private static String solution(final String level, final String answer)
    {
        return "public DifficultyLevel getDifficultyLevel() { return DifficultyLevel." + level + "; }\n"
                + "public String getAnswer() { String ours = ((QuestionIDBSOnly) getQuestion()).getAnswer(); return " + answer + "; }\n";
    }

    @Test
    void generateOutputDataWritesEachQuestionAndItsExpectedAnswerAfreshEachRun() throws Exception
    {
        // A relative path, so the file is written to the test run's working directory and deleted
        // in the finally block.
        final Path outputData = Paths.get("outputData.txt");
        System.setProperty("generateOutputData", "true");
        try
        {
            final Class<?> harnessClass = harnessClass(solution("LEVEL_1", "ours"));
            final Object harness = harnessClass.getConstructor().newInstance();
            harnessClass.getMethod("initialiseForNewTestRun").invoke(harness);
            for (int i = 0; i < 100; i++)
                assertTrue(runTest(harness, i));

            final List<String> lines = Files.readAllLines(outputData);
            // Each of the 100 runs writes two lines: the question data, then its expected answer.
            assertEquals(200, lines.size());
            for (int i = 0; i < lines.size(); i += 2)
            {
                assertTrue(lines.get(i).startsWith("{\"xValue\" : "), lines.get(i));
                assertTrue(lines.get(i + 1).matches("expected answer = -?\\d+"), lines.get(i + 1));
            }

            // Initialising again empties the file instead of appending to the previous run's
            // lines.
            harnessClass.getMethod("initialiseForNewTestRun").invoke(harness);
            assertEquals(0, Files.size(outputData));
        }
        finally
        {
            System.clearProperty("generateOutputData");
            Files.deleteIfExists(outputData);
        }
    }

    @Test
    void level3NeedsTrackedCallsOrTheNoTaxFlagAndAllowsOneRun() throws Exception
    {
        final Class<?> untracked = harnessClass(solution("LEVEL_3", "ours"));
        Object harness = untracked.getConstructor().newInstance();
        harness.getClass().getMethod("initialiseForNewTestRun").invoke(harness);
        // At level 3, returning the answer without going through DigitalTaxTracker fails; with the
        // flag set, the same harness passes on the next run.
        assertFalse(runTest(harness, 0));
        System.setProperty("cleverOptimisationNoTaxToPay", "true");
        try
        {
            assertTrue(runTest(harness, 1));
        }
        finally
        {
            System.clearProperty("cleverOptimisationNoTaxToPay");
        }

        final Class<?> tracked = harnessClass(solution("LEVEL_3", "String.valueOf(DigitalTaxTracker.add(Long.parseLong(ours), 0L))"));
        harness = tracked.getConstructor().newInstance();
        harness.getClass().getMethod("initialiseForNewTestRun").invoke(harness);
        assertTrue(runTest(harness, 0));
        // Sets the static flag directly to mimic a second run; after that a level 3 answer fails
        // even when it is tracked.
        tracked.getField("haveDoneMultipleTestRuns").setBoolean(null, true);
        assertFalse(runTest(harness, 1));
    }
}
