/*
 * Lists the difficulty levels and maps each one to display text and a test count: 100, 250 and
 * 2000 for the three levels and 10 for IDBS_EXAMPLE.
 */
package com.lanratia.devassessment.core;

public enum DifficultyLevel
{
	LEVEL_1,
	LEVEL_2,
	LEVEL_3,
	IDBS_EXAMPLE;
	
	public String asDisplayString()
	{
		// IDBS_EXAMPLE matches no branch and keeps this text.
		String retVal = "unknown level";
		if(equals(LEVEL_1))
			retVal = "Polynomial solution - difficulty Level 1 ";
		else if(equals(LEVEL_2))
			retVal = "Polynomial solution - difficulty Level 2 ";
		
		if(equals(LEVEL_3))
			retVal = "Polynomial solution - difficulty Level 3 ";
		
		return retVal;
	}

	public int getNumberOfTests()
	{
		int retVal = 0;
		if(equals(LEVEL_1))
			retVal = 100;
		else if(equals(LEVEL_2))
			retVal = 250;
		if(equals(LEVEL_3))
			retVal = 2000;
		if(equals(IDBS_EXAMPLE))
			retVal = 10;
		return retVal;
	}
}
