package com.lanratia.devassessment.solution;

import com.lanratia.devassessment.questions.Question;

/**
 * PreInterview Challenge
 * 
 * Solution Base implementation - ensures any custom solution inherits appropriate behaviour
 */
public abstract class AssessmentSolutionBase implements AssessmentSolution {
	
	/**
	 * Stays null until setQuestion is called.
	 */
	private Question question = null;
	
	/**
	 * @Description Concrete implementation of the Question Object to which this solution is responding. This should not be modified by the SolutionClass
	 * @param question  An instance of the Question class containing the question description and additional info
	 * @return void
	 */
	@Override
	public void setQuestion(Question question) {
		this.question = question;
	}

	/**
	 * @Description Returns the question object - available to the CandidateSolutionClass to access details of the question (for logging and print out an info), but cannot be modified
	 * @return Question   An instance of the Question class containing the question description and additional info
	 */
	@Override
	public Question getQuestion()
	{
		return question;
	}

	/**
	 * @Description Returns the data of the question this solution is responding to
	 * @return String   The question's data, as given by Question.getDataAsString()
	 */
	@Override
	public String getDataForQuestion()
	{
		// Throws NullPointerException if setQuestion has not been called yet.
		return question.getDataAsString();
	}
}
