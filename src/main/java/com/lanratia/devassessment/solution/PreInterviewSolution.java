package com.lanratia.devassessment.solution;

import com.lanratia.devassessment.core.QuestionType;
import com.lanratia.devassessment.questions.Question;

/**
 * PreInterview Challenge
 * 
 * Solution interface
 */
public interface PreInterviewSolution {

	/**
	 * @Description Sets the Question Object to which this solution is responding
	 * @param question  An instance of the Question class containing the question description and additional info
	 * @return void
	 */
	public abstract void setQuestion(Question question);

	/**
	 * @Description Supplies the valid QuestionType for the question the solution is written to address (used to ensure that the solution is written for the correct question while WRITING this code)
	 * @return QuestionType Returns the QuestionType this solution answers
	 */
	public QuestionType getQuestionType();
	
	/**
	 * @Description Provides the answer to the question
	 *
	 * @return String Returns the answer to the question in a format specified by the question
	 */
	public String getAnswer();

}
