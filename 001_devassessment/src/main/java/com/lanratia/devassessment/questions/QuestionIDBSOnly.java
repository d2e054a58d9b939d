package com.lanratia.devassessment.questions;

/**
 * Interface for the code that generates questions.
 *
 */
public interface QuestionIDBSOnly
{
	public void initialiseJson();

	/**
	 * Go get the answer
	 * @return the solution to the question.
	 */
	public String getAnswer();


}
