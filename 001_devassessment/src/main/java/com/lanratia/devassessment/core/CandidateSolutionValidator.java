/*
 * Checks a candidate's solution class before it is run: one method builds a fresh
 * CandidateSolution and throws an IDBSAssessmentException describing the first unmet requirement,
 * and the other reports whether a harness's solution has moved off the Example question type.
 */
package com.lanratia.devassessment.core;

import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.solution.CandidateSolution;
import com.lanratia.devassessment.solution.PreInterviewSolution;
import com.lanratia.devassessment.solution.PreInterviewSolutionBase;

public class CandidateSolutionValidator {

	public static String testBasicCriteriaAreMet() {

		StringBuffer retVal = new StringBuffer("\n");

		boolean errorFound = false;

		CandidateSolution candidateSolution = new CandidateSolution();

		// The errorFound guard means only the first failing check adds a message, so the exception
		// describes a single problem.
		if (!errorFound && !(candidateSolution instanceof PreInterviewSolutionBase)) {

			retVal.append("The CandidateSolution class you provided (of the type "
					+ CandidateSolution.class.getCanonicalName() + ").");

			retVal.append("\nMust extend the abstract base class " + PreInterviewSolution.class.getCanonicalName());
			retVal.append("\n\nPlease review your code and try again.\n");

			errorFound = true;
		}

		if (!errorFound && (candidateSolution.getQuestionType() == null)) {

			retVal.append("Your solution class must define the QuestionType for the method "
					+ CandidateSolution.class.getCanonicalName() + ".getQuestionType().");

			retVal.append("\nIt is currently returning null.");

			retVal.append("\n\nPlease review your code and try again.\n");

			errorFound = true;
		}

		if (errorFound) {
			throw new IDBSAssessmentException(retVal.toString());
		}

		// On success the result is just the leading newline.
		return retVal.toString();
	}

	public static boolean checkExampleSolutionHasBeenReplaced(final TestHarness testHarness) {
		boolean retVal = false;

		QuestionType qType = testHarness.getSolution().getQuestionType();

		// A null question type makes equals throw NullPointerException here rather than return
		// false.
		retVal = !qType.equals(QuestionType.Example);

		return retVal;
	}

}
