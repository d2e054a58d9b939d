package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.core.QuestionType;

public class IDBSExampleQuestion implements Question, QuestionIDBSOnly
{
	private static final int ARRAY_SIZE_LOWER_BOUND   = 3;
	private static final int ARRAY_SIZE_UPPER_BOUND   = 10;
	private static final int ARRAY_VALUES_LOWER_BOUND = 1;
	private static final int ARRAY_VALUES_UPPER_BOUND = 101;

	private String json = null;
	private int finalAnswer = 0;

	/**
	 * Set-up a start value and an array of values to be subtracted from it.
	 */
	@Override
	public void initialiseJson()
	{
		StringBuilder sb = new StringBuilder();

		//Get the size of the values array.
		int arraySize = Helper.randomIntBetween(ARRAY_SIZE_LOWER_BOUND, ARRAY_SIZE_UPPER_BOUND);
		int initialValue = Helper.randomIntBetween(ARRAY_VALUES_UPPER_BOUND, ARRAY_VALUES_UPPER_BOUND * arraySize);

		StringBuffer valuesArray = new StringBuffer();

		int arraySum = 0;
		
		for(int i = 0; i < arraySize; i++)
		{
			int rndInt = Helper.randomIntBetween(ARRAY_VALUES_LOWER_BOUND, ARRAY_VALUES_UPPER_BOUND);
			arraySum += rndInt;
			valuesArray.append(rndInt).append(",");
		}

		//The figure we're interested in is the 'start value' takeaway the row total.
		finalAnswer = initialValue - arraySum;

		//Remove the last comma from the line.
		valuesArray.setLength(valuesArray.length() - 1);

		//Assemble the json string
		sb.append("{");
		sb.append("\"startValue\": ").append(initialValue).append(",");
		sb.append("\"values\":[");
		sb.append(valuesArray.toString());
		sb.append("]}");

		this.json = sb.toString();
	}

	@Override
	public String getInfo()
	{
		StringBuilder sb = new StringBuilder();
		
		String output = Helper.readFileContent("/resources/idbsExampleInfo.html");
		sb.append(output);

		return sb.toString();
	}

	@Override
	public String getJson()
	{
		return this.json;
	}

	@Override
	public String getAnswer()
	{
		//Occasionally the stored answer is deliberately made off by one.
		int rnd = Helper.randomIntBetween(1, 1000);
		
		if(rnd <= 9)
		{
			this.finalAnswer++;				
		}

		return Integer.toString(this.finalAnswer);
	}

	@Override
	public QuestionType getQuestionType()
	{
		return QuestionType.Example;
	}

}
