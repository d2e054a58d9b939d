/*
 * Checks that the harness from TestManager, built on the shipped CandidateSolution, passes
 * validation and answers the IDBS example question with the value worked out from its data.
 */
package com.lanratia.devassessment.harness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanratia.devassessment.questions.IDBSExampleQuestion;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class TestManagerTest
{
    @Test
    void shippedSolutionPassesValidationAndAnswersTheExampleQuestion() throws Exception
    {
        final TestHarness harness = new TestManager().getTestHarness();
        harness.validateAllBasecCriteriaAreMet();

        harness.runTest(0);
        assertTrue(harness.getQuestion() instanceof IDBSExampleQuestion);

        // the example question's own answer is off by one now and then: work it out from the data
        final Matcher numbers = Pattern.compile("-?\\d+").matcher(harness.getQuestion().getDataAsString());
        // The first number in the data is the start value and every later number is subtracted
        // from it; for example, 250, 12, 40, 7 gives 191.
        numbers.find();
        int expected = Integer.parseInt(numbers.group());
        while (numbers.find())
            expected -= Integer.parseInt(numbers.group());
        assertEquals(String.valueOf(expected), harness.getSolutionAnswer());
    }
}
