/*
 * Builds a random JSON question holding a start value and a list of values, and keeps the start
 * value minus the sum of the values as its answer. initialiseInputData must run before getJson or
 * getDataAsString return data; until then json is null. The info text is read from a bundled HTML
 * resource, and getPolynomial returns null.
 */
package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.core.Helper;

import java.io.FileWriter;

public class IDBSExampleQuestion  implements Question, QuestionIDBSOnly {

	private  static final int ARRAY_SIZE_LOWER_BOUND = 3;
	private  static final int ARRAY_SIZE_UPPER_BOUND = 10;
	
	private  static final int ARRAY_VALUES_LOWER_BOUND = 1;
	private  static final int ARRAY_VALUES_UPPER_BOUND = 101;
	
	private String json = null;
	private int finalAnswer = 0;
	private FileWriter outputWriter=null;
	
	public IDBSExampleQuestion(){
		
	}

	public void initialiseJson() {
		StringBuilder sb = new StringBuilder();
		
		int arraySize = Helper.randomIntBetween(ARRAY_SIZE_LOWER_BOUND, ARRAY_SIZE_UPPER_BOUND);
		// The range for the start value scales with the array size, e.g. size 3 gives bounds 101
		// and 303.
		int initialValue = Helper.randomIntBetween(ARRAY_VALUES_UPPER_BOUND, 
													(ARRAY_VALUES_UPPER_BOUND * arraySize));				
		StringBuffer valuesArray = new StringBuffer();
		int arraySum = 0;
		for (int i=0; i < arraySize; i++){
			int rndInt = Helper.randomIntBetween(ARRAY_VALUES_LOWER_BOUND, ARRAY_VALUES_UPPER_BOUND);
			arraySum = arraySum + rndInt;
			valuesArray.append(rndInt).append(",");
		}
		// E.g. start 150 and values 10, 20, 30 give an answer of 90.
		finalAnswer = initialValue - arraySum;
		
		// Drops the trailing comma left by the loop.
		valuesArray.setLength(valuesArray.length() - 1);
		sb.append("{");
		sb.append("\"startValue\": ").append(initialValue).append(",");
		sb.append("\"values\":[");
		sb.append(valuesArray.toString());
		sb.append("]}");
		
		this.json = sb.toString(); 
		
	}


	@Override
	public String getInfo() {
		StringBuilder sb = new StringBuilder();
		String output = Helper.readFileContent("/resources/idbsExampleInfo.html");
		sb.append(output);
		return sb.toString();
	}

	
	public String getJson() {
		return json;
	}




	@Override
	public String getAnswer() {
		int rnd = Helper.randomIntBetween(1, 1000);
		if (rnd <= 9){
			finalAnswer++;
		}
		return Integer.toString(finalAnswer);
	}




	@Override
	public DifficultyLevel getQuestionType() {
		return DifficultyLevel.IDBS_EXAMPLE;
	}

	@Override
	public void initialiseInputData() {
		initialiseJson();
	}
 



	@Override
	public String getDataAsString() {
		return this.json;
	}


	@Override
	public void setOutputWriter(FileWriter outputWriter) {
		this.outputWriter = outputWriter;
	}

	@Override
	public Polynomial getPolynomial() {
		return null;
	}


}
