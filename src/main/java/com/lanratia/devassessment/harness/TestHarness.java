/*
 * Runs single tests. For each execution it builds a question for the solution's difficulty level,
 * prepares its input data, binds a new CandidateSolution to it and compares the two answers. The
 * expected answer comes from the question through QuestionIDBSOnly and the candidate's answer
 * through ProtectedStudentSolution. At LEVEL_3 a pass also needs counted calls on MasterTracker's
 * student tracker. initialiseForNewTestRun resets all counts before a run and can open the output
 * file, runTest resets the per-execution counts each time, and timing and test counts follow from
 * the difficulty level.
 */
package com.lanratia.devassessment.harness;

import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.core.IDBSSolutionException;
import com.lanratia.devassessment.questions.IDBSExampleQuestion;
import com.lanratia.devassessment.questions.PolynomialQuestion;
import com.lanratia.devassessment.questions.Question;
import com.lanratia.devassessment.questions.QuestionIDBSOnly;
import com.lanratia.devassessment.solution.CandidateSolution;
import com.lanratia.devassessment.ui.models.TestOutcome;
import com.lanratia.devassessment.ui.models.TestOutcomeMessageHelper;

import java.io.FileWriter;
import java.io.IOException;

public class TestHarness
{
    private Question question = null;
    private ProtectedStudentSolution protectedStudentSolution = null;
    /**
     * Shared across instances and set outside this class; once it is true, every LEVEL_3 answer is
     * marked wrong.
     */
    public static boolean haveDoneMultipleTestRuns = false;
    private static final String OUTPUT_DATA_FILE = "outputData.txt";
    private FileWriter outputWriter = null;

    
    public TestHarness() 
    {
        // A throwaway solution supplies the difficulty level so that setupQuestion can build a
        // question; a null level makes construction throw RuntimeException.
        protectedStudentSolution = new ProtectedStudentSolution(new CandidateSolution());
        setupQuestion(0);
    }
    

    public TestOutcome runTest(final int executionNumber) throws IDBSSolutionException
    {
        // Cleared first so the per-execution counts cover only this test.
        MasterTracker.resetCurrentExecutionCalls();
        setupQuestion(executionNumber);
        ((QuestionIDBSOnly)question).setOutputWriter(outputWriter);
        ((QuestionIDBSOnly)question).initialiseInputData();
        // Flushed after setup and before the candidate's answer is computed, so anything written
        // so far reaches the file even if that step throws.
        flushOutputData();
        
        
        // A fresh solution bound to this question replaces the one made in the constructor, so
        // each answer is read once against the new question.
        final CandidateSolution candidateSolution = new CandidateSolution();
        candidateSolution.setQuestion(question);
        protectedStudentSolution = new ProtectedStudentSolution(candidateSolution );
        
        final TestOutcome testOutcome = checkStudentsAnswer(executionNumber);
        buildOutcomeMessage(executionNumber, testOutcome);
        return testOutcome;
    }
    
    private void buildOutcomeMessage(final int executionNumber, final TestOutcome testOutcome) throws IDBSSolutionException
    {
        String outcomeMessage = "";
        
        final TestOutcomeMessageHelper msgHelper = new TestOutcomeMessageHelper(executionNumber, this);
        
        // A non-null result from the LEVEL_3 conformance checks overrides the ordinary pass or
        // failure message.
        outcomeMessage = msgHelper.doLevel03ConformanceChecks();
        
        if(outcomeMessage == null)
        {
            if(testOutcome.isPass())
                outcomeMessage = msgHelper.generatePassMessage();
            else 
                outcomeMessage = msgHelper.generateFailureMessage();
        }
        
        
        testOutcome.setOutcomeMessage(outcomeMessage);
    }
    


    private TestOutcome checkStudentsAnswer(final int executionNumber) throws IDBSSolutionException
    {
        TestOutcome retVal = null;
        final String ourAns = ((QuestionIDBSOnly)question).getAnswer();
        final String studentAns = getSolutionAnswer();
        final boolean passed = haveCorrectAnswer(ourAns, studentAns);
        
        retVal = new TestOutcome(passed);
        
        return retVal;
    }


    private boolean isSecondTestRunAtLevel3()
    {
        boolean retVal = false;
        
        retVal = getQuestion().getQuestionType().equals(DifficultyLevel.LEVEL_3) && haveDoneMultipleTestRuns;
        
        return retVal;
    }


    private boolean usingTrackedCallsWhenRequired() 
    {
        boolean retVal = true;
        
        if(difficultyLevel().equals(DifficultyLevel.LEVEL_3))
        {
            // Uses the total for the whole run rather than for this execution, so a single tracked
            // call in any earlier test satisfies the check.
            final long count = MasterTracker.getStudentTotalCalls();
            retVal = count != 0;//some calls went through DigitalTaxTracker
            
            // Boolean.getBoolean is true only for the value "true", ignoring case, while the next
            // line accepts the property whatever its value.
            retVal = retVal || Boolean.getBoolean("cleverOptimisationNoTaxToPay");
            retVal = retVal || (System.getProperty("cleverOptimisationNoTaxToPay") != null);
        }
        return retVal;
    }

    private boolean haveCorrectAnswer(String ourAns, String studentAns) throws IDBSSolutionException 
    {
        boolean retVal = false;
        // Trimming and removing every space makes "x + 1" and "x+1 " compare equal, but other
        // whitespace such as tabs stays.
        if(ourAns != null)
            ourAns = ourAns.trim().replaceAll(" ", "");
        if(studentAns != null)
            studentAns = studentAns.trim().replaceAll(" ", "");
        if(usingTrackedCallsWhenRequired()
                && (! isSecondTestRunAtLevel3())
                )
        {
            // getStudentAnswer turns a null answer into the text "null" before it reaches this
            // comparison.
            retVal = studentAns.equals(ourAns);
        }
        else 
        {
            retVal = false;
        }
           
        return retVal;
    }
    
    public String getSolutionAnswer() throws IDBSSolutionException
    {
        return protectedStudentSolution.getStudentAnswer();
    }
    
    private void setupQuestion(final int executionNumber)
    {
        final DifficultyLevel questionType = this.protectedStudentSolution.getDifficultyLevel();
        if(questionType!=null)
        {
            switch(questionType)
            {
                case LEVEL_1:
                    question = new PolynomialQuestion(DifficultyLevel.LEVEL_1 );
                    break;
                case LEVEL_2:
                    question = new PolynomialQuestion(DifficultyLevel.LEVEL_2);
                    break;
                case LEVEL_3:
                    question = new PolynomialQuestion(DifficultyLevel.LEVEL_3);
                    break;
                case IDBS_EXAMPLE:
                    question = new IDBSExampleQuestion();
                    break;
                default:
                    // Reached only if DifficultyLevel gains a value that this switch does not
                    // list.
                    throw new RuntimeException("Unsupported question type: " + questionType);
            }
          
        }
        else 
        {
            final String msg = 
                    "\n\nUnsupported question type, null value returned.\n You have NOT defined a valid return type in the method CandidateSolution.getQuestionType(). Please refine your code and try again.\n\n";
            throw new RuntimeException(msg);
        }
    }
    
    public Question getQuestion()
    {
        return question;
    }
    
    public int getNumberOfTests()
    {
        // Gives the same counts as DifficultyLevel.getNumberOfTests, so the initial 1 is never
        // returned for the four current levels.
        int retVal = 1;
        
        if(getQuestion().getQuestionType().equals(DifficultyLevel.LEVEL_1))
        {
            retVal = 100;
        }
        else if(getQuestion().getQuestionType().equals(DifficultyLevel.LEVEL_2))
        {
            retVal = 250;
        }
        else if(getQuestion().getQuestionType().equals(DifficultyLevel.LEVEL_3))
        {
            retVal = 2000;
        }
        else if(getQuestion().getQuestionType().equals(DifficultyLevel.IDBS_EXAMPLE))
        {
            retVal = 10;
        }
        
        
        return retVal;
    }


    public int getMilliSecDelay()
    {
        int retVal = 1;
      final int numberOfTests = getQuestion().getQuestionType().getNumberOfTests();
      // Integer division spreads the target time over the tests; for example, 6000 / 100 = 60 ms
      // at LEVEL_1 and 6000 / 2000 = 3 ms at LEVEL_3.
      retVal = getTargetExecutionTime() / numberOfTests;
        
      return retVal;
    }

    private int getTargetExecutionTime()
    {
        int retVal = 6000;  //So by default, the longest execution run should take 6 seconds
        
        final String sOverrideTraget = System.getProperty("overrideTargetExecutionTime");
        
        if(sOverrideTraget!=null)
        {
            // A value that is not an integer makes Integer.valueOf throw NumberFormatException.
            retVal = Integer.valueOf(sOverrideTraget);
        }
        
        return retVal;
    }


    public void initialiseForNewTestRun()
    {
        MasterTracker.resetAllCalls();
        // Boolean.getBoolean needs the property set to "true"; otherwise outputWriter keeps its
        // current value, and while it is null the flushes are skipped.
        if(Boolean.getBoolean("generateOutputData"))
            openOutputWriter();
    }


    // question data and expected answers go to outputData.txt, written afresh for each run
    private void openOutputWriter()
    {
        try
        {
            if(outputWriter != null)
                outputWriter.close();
            // Cleared before opening so that, if the FileWriter constructor throws, the field
            // stays null and flushOutputData skips it.
            outputWriter = null;
            // FileWriter truncates any existing file, and the path is relative to the working
            // directory.
            outputWriter = new FileWriter(OUTPUT_DATA_FILE);
        }
        catch (final IOException e)
        {
            // Failures are only printed, so the run continues without output data.
            e.printStackTrace();
        }
    }


    private void flushOutputData()
    {
        try
        {
            if(outputWriter != null)
                outputWriter.flush();
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
    }


    public DifficultyLevel difficultyLevel()
    {
        return this.protectedStudentSolution.getDifficultyLevel();
    }


    public void validateAllBasecCriteriaAreMet()
    {
        this.protectedStudentSolution.validateAllBasecCriteriaAreMet();
        
    }

    
    
}
