/*
 * Checks that a candidate AssessmentSolution meets the startup rules and throws
 * IDBSValidationException with a built message when it does not. basicCriteriaAreMet runs the
 * derivation check first and then the difficulty-level check. Each failure message begins with the
 * same header text. A separate query reports whether the harness's level is still IDBS_EXAMPLE.
 */
package com.lanratia.devassessment.core;

import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.solution.AssessmentSolution;
import com.lanratia.devassessment.solution.AssessmentSolutionBase;

public class CandidateSolutionValidator
{
    /**
     * Prepended to both error messages; it starts and ends with newlines so the text stands apart
     * in console output.
     */
    private final String errorMessageHeader = "\nThere is currently a serious problem in your code preventing the Assessment App from starting up...\n\n";
    private AssessmentSolution candidateSolutionToCheck = null;

    public CandidateSolutionValidator(final AssessmentSolution candidateSolutionToCheck)
    {
        this.candidateSolutionToCheck = candidateSolutionToCheck;
    }

    public void basicCriteriaAreMet()
    {
        // Runs first because instanceof is false for null, so a null candidate fails here and the
        // next check never dereferences it.
        checkCandidateSolutionDerivation();
        checkDifficultyLevelIsDefined();
    }

    private void checkDifficultyLevelIsDefined()
    {
        if(candidateSolutionToCheck.getDifficultyLevel() == null)
            throw new IDBSValidationException(buildDifficultyLevelErrorMessage());
        
    }

    public void checkCandidateSolutionDerivation()
    {
        if(!(this.candidateSolutionToCheck instanceof AssessmentSolutionBase))
            throw new IDBSValidationException(buildDerivationErrorMessage());
    }



    private String buildDerivationErrorMessage()
    {
        String retVal = errorMessageHeader;
        retVal = retVal + "The CandidateSolution class you provided (of the type " + AssessmentSolution.class.getCanonicalName() + ").";
        retVal = retVal + "\nMust extend the abstract base class " + AssessmentSolutionBase.class.getCanonicalName();
        retVal = retVal + "\n\nPlease review your code and try again.\n";
        return retVal;
    }

    private String buildDifficultyLevelErrorMessage()
    {
        String retVal = errorMessageHeader ;
        retVal += "Your solution class must define the DifficultyLevel for the method " + AssessmentSolution.class.getCanonicalName() + ".getDifficultyLevel().";
        retVal += "\nIt is currently returning null.";
        retVal += "\n\nPlease review your code and try again.\n";
        return retVal;
    }
    
    public boolean checkExampleSolutionHasBeenReplaced(final TestHarness testHarness)
    {
        boolean retVal = false;
        final DifficultyLevel qType = testHarness.difficultyLevel();
        // True for LEVEL_1, LEVEL_2 and LEVEL_3, and false only while the level is IDBS_EXAMPLE.
        retVal = ! qType.equals(DifficultyLevel.IDBS_EXAMPLE);
        return retVal;
    }

}
