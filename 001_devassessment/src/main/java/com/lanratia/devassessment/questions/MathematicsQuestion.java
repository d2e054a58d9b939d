package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.core.QuestionType;

import java.util.ArrayList;
import java.util.List;

public class MathematicsQuestion implements Question, QuestionIDBSOnly
{
	private String json = null;
	private int vectorSize;
	private int vec01Base;
	private int vec02Base;
	private int answerBase;
	
	//Hold these as arrays and use the indices to multiply together.
	private List<Integer> vec01Base10 = new ArrayList<Integer>();
	private List<Integer> vec02Base10 = new ArrayList<Integer>();
	
	private static String vector01Name = "vector01";
	private static String vector02Name = "vector02";
	private static String answerBaseLabel = "answerInBase";
	
	/**
	 * Set-up two vectors in random bases and the base the dot product answer should be given in.
	 */
	@Override
	public void initialiseJson()
	{
		StringBuffer sb = new StringBuffer();
		
		vectorSize = Helper.randomIntBetween(2, 25);
		vec01Base  = Helper.randomIntBetween(2, 9);
		vec02Base  = Helper.randomIntBetween(2, 9);
		
		sb.append("{");
		
		String vector01Json = generateVectorJson(vector01Name, vec01Base, this.vec01Base10);
		sb.append(vector01Json);
		String vector02Json = generateVectorJson(vector02Name, vec02Base, this.vec02Base10);
		//The two vector elements require a comma.
		sb.append(",").append(vector02Json).append(",");
		
		String answerBaseJson = answerJson(answerBaseLabel);
		sb.append(answerBaseJson);
		
		sb.append("}");
		
		System.out.println(sb);
		this.json = sb.toString();
		
		System.out.println("Ans = "+getAnswer());
	}
	
	private String generateVectorJson(String vectorName, int base, List<Integer> vectorBase10)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("\"").append(vectorName).append("\"");
		sb.append(": { ");
		sb.append("\"base\" : ").append(base).append(",");
		sb.append("\"values\" : [");
		
		List<Integer> values = generateVectorValues(base, vectorSize, vectorBase10);
		for(Integer val: values)
		{
			sb.append(val).append(",");
		}
		
		//Remove the last comma
		sb.setLength(sb.length() - 1);
		
		sb.append("] }");
		return sb.toString();
	}
	
	private String answerJson(String label)
	{
		StringBuffer sb = new StringBuffer();
		answerBase  = Helper.randomIntBetween(2, 9);		
		sb.append("\"").append(label).append("\":").append(answerBase);
		
		return sb.toString();
	}
	

	/**
	 * Generate the decimal values for the vector.
	 * @param base
	 * @param size
	 * @return
	 */
	private List<Integer> generateVectorValues(int base, int size, List<Integer> vectorBase10)
	{
		List<Integer> retVal = new ArrayList<Integer>();
		
		for(int i = 0; i < size; i++)
		{
			int val = Helper.randomIntBetween(2, 19);
			vectorBase10.add(val);
			
			//Convert the base 10 value to a new base.
			String valInBase = Integer.toString(val, base);

			//Push to a new ArrayList of Integers
			retVal.add(new Integer(valInBase));
		}
		
		return retVal;
	}
	
	@Override
	public String getInfo()
	{
		StringBuffer sb = new StringBuffer();

		String output = Helper.readFileContent("/resources/MathematicsInfo.html");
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
		//Multiply the values in the two vectors (converted to base 10), and then sum them up.
		int dotProduct = 0;
		
		for(int i = 0; i < this.vec01Base10.size(); i++)
		{
			int vector01Val = this.vec01Base10.get(i);
			int vector02Val = this.vec02Base10.get(i);
			
			dotProduct += (vector01Val * vector02Val);
		}
		
		//Note, the base must be converted to base 10 first for the calculations to
		//work properly.
		String targetBaseVal = Integer.toString(dotProduct, answerBase);

		return targetBaseVal;
	}

	@Override
	public QuestionType getQuestionType()
	{
		return QuestionType.Mathematics;
	}
	

}
