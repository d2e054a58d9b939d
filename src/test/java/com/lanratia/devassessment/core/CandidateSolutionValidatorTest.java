/*
 * Checks that a solution implementing AssessmentSolution directly, without extending
 * AssessmentSolutionBase, makes CandidateSolutionValidator.basicCriteriaAreMet throw an
 * IDBSAssessmentException whose message names the required base class.
 */
package com.lanratia.devassessment.core;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanratia.devassessment.questions.Question;
import com.lanratia.devassessment.solution.AssessmentSolution;

import org.junit.jupiter.api.Test;

class CandidateSolutionValidatorTest
{
    @Test
    void solutionNotExtendingTheBaseClassStopsTheStartWithAMessageMainCatches()
    {
        // The stubs return fixed values; what the test relies on is that the class derives from
        // the interface alone.
        final AssessmentSolution notDerived = new AssessmentSolution()
        {
            public void setQuestion(final Question question) {}
            public Question getQuestion() { return null; }
            public String getDataForQuestion() { return null; }
            public DifficultyLevel getDifficultyLevel() { return DifficultyLevel.LEVEL_1; }
            public String getAnswer() { return "0"; }
        };

        // IDBSDeveloperAssessmentMain prints an IDBSAssessmentException's message
        final IDBSAssessmentException e = assertThrows(IDBSAssessmentException.class,
                () -> new CandidateSolutionValidator(notDerived).basicCriteriaAreMet());
        assertTrue(e.getMessage().contains("Must extend the abstract base class com.lanratia.devassessment.solution.AssessmentSolutionBase"));
    }
}
