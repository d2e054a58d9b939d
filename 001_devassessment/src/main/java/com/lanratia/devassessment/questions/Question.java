package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.QuestionType;

/**
 * Interface for the code that generates questions.
 *
 */
public interface Question
{

	/**
	 *  Request the content to be shown to the user on the 
	 *  information/ help pages.
	 * @return infoHTML the HTML that explains what questions
	 * of this type should/ shouldn't include.
	 */
	public String getInfo();


	/**
	 * @return this questions JSON data
	 */
	public String getJson();

	public QuestionType getQuestionType();


}
