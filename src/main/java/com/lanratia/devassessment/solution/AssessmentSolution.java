package com.lanratia.devassessment.solution;

import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.core.IDBSSolutionException;
import com.lanratia.devassessment.questions.Question;

/**
 * Holds one solution for one question. getAnswer is the only method declared to throw, so any
 * failure to produce an answer surfaces there as IDBSSolutionException.
 */
public interface AssessmentSolution {
	/**
	 * Add the passed in question to the solution.
	 * 
	 * @param question the question
	 */
	void setQuestion(Question question);

	/**
	 * Returns the question set in the solution.
	 * 
	 * @return the question
	 */
	Question getQuestion();

	/**
	 * Returns the data for the question.
	 * 
	 * @return the data for the question
	 */
	String getDataForQuestion();

	/**
	 * Returns the difficulty level of the solution to the question.
	 * 
	 * @return DifficultyLevel
	 */
	DifficultyLevel getDifficultyLevel();

	/**
	 * Returns the answer produced by the solution.
	 * 
	 * @return the answer
	 * 
	 * @throws IDBSSolutionException if unable to obtain the answer for any reason.
	 */
	String getAnswer() throws IDBSSolutionException;
}
