/*
 * Wraps a CandidateSolution so that its answer is read once, normalised and cached, and passes its
 * difficulty level and validation through.
 */
package com.lanratia.devassessment.harness;

import com.lanratia.devassessment.core.CandidateSolutionValidator;
import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.core.IDBSSolutionException;
import com.lanratia.devassessment.solution.CandidateSolution;

public class ProtectedStudentSolution
{
    private final CandidateSolution studentSolution;
    private String answer = null;
    
    public ProtectedStudentSolution(final CandidateSolution studentSolution)
    {
        this.studentSolution = studentSolution; 
    }

    public String getStudentAnswer() throws IDBSSolutionException
    {
        try
        {
          // The first result is cached, whether it is an answer, the text "null" or an exception
          // message, so later calls never call getAnswer again.
          if(answer==null)
          {
              this.answer = studentSolution.getAnswer();
              if(this.answer!=null)
                  this.answer = this.answer.trim();
              else 
                  answer = "null";
          }
        }
        catch (IDBSSolutionException e)
        {
            // The failure message becomes the answer, so it is compared like any other answer
            // instead of stopping the test.
            answer = e.getMessage();
        }
        return answer;
    }


    public DifficultyLevel getDifficultyLevel()
    {
        return studentSolution.getDifficultyLevel();
    }



    public void validateAllBasecCriteriaAreMet()
    {
        CandidateSolutionValidator validator = new CandidateSolutionValidator(studentSolution);
        
        validator.basicCriteriaAreMet();
    }
}
