/*
 * Basic question contract: info text, data as a string, and difficulty level.
 */
package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.DifficultyLevel;

/**
 * Question - the most basic interface
 * 
 */
public interface Question {

	public String getInfo();
	public String getDataAsString();
	public DifficultyLevel getQuestionType();
}
