package com.lanratia.devassessment.questions;

import java.io.FileWriter;

/**
 * QuestionIDBSOnly - the extra information required by any extra question types. e.g. polynomial question
 * <br /><br />
 * Interface to allow IDBS questions to be added, without cluttering up the basic Question interface 
 * 
 */
public interface QuestionIDBSOnly{
	/**
	 * Creates the question data; call it before reading the answer or the data.
	 */
	public void initialiseInputData();
	public String getAnswer();
	public void setOutputWriter(FileWriter outputWriter);
	/**
	 * May return null when the question has no polynomial.
	 */
	public Polynomial getPolynomial(); // e.g. get something extra for Idbs Questions only
}
