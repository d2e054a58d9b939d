package com.lanratia.devassessment.solution;

import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.core.IDBSSolutionException;

/**
 * The IDBS example solution, shipped with the application.
 * 
 * Replace it with your own class of the same name, first on the classpath, whose
 * getDifficultyLevel() returns LEVEL_1, LEVEL_2 or LEVEL_3.
 */
public class CandidateSolution extends AssessmentSolutionBase {

	/**
	 * @Description The example answers the IDBS example question
	 * @return DifficultyLevel   IDBS_EXAMPLE
	 */
	@Override
	public DifficultyLevel getDifficultyLevel() {
		return DifficultyLevel.IDBS_EXAMPLE;
	}

	/**
	 * @Description Answers data such as {"startValue": 250,"values":[12,40,7]}: the start value less the sum of the values
	 * @return String   The answer as a whole number, e.g. 191
	 * @throws IDBSSolutionException if the data is not in that form
	 */
	@Override
	public String getAnswer() throws IDBSSolutionException {
		String retVal = null;
		final String data = getDataForQuestion();
		try {
			// The start value is read from between the first ':' and the first ','. For the
			// example data this gives " 250".
			final String startValue = data.substring(data.indexOf(':') + 1, data.indexOf(','));
			int answer = Integer.parseInt(startValue.trim());
			final String values = data.substring(data.indexOf('[') + 1, data.indexOf(']'));
			// Subtracts each comma-separated value in turn: 250 - 12 - 40 - 7 = 191. An empty list
			// "[]" splits to one empty string, which fails to parse.
			for (String value : values.split(",")) {
				answer -= Integer.parseInt(value.trim());
			}
			retVal = Integer.toString(answer);
		} catch (RuntimeException e) {
			throw new IDBSSolutionException("unable to read the question data: " + data, e);
		}
		return retVal;
	}
}
