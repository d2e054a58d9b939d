/*
 * Generates a random polynomial question and its answer. initialiseJson picks x between 3 and 13
 * and between 3 and 11 terms, and builds one term per power from the highest down to zero. It sums
 * each term's value at x into the answer, then shuffles the terms and serialises x and the terms
 * to JSON. getJson and getAnswer only return what initialiseJson stored, so it must run first.
 * getInfo reads an HTML resource.
 */
package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.core.QuestionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlgebraQuestion implements Question, QuestionIDBSOnly {

	private String json = null;

	private int xValue = 0;
	private long yValue = 0;

	@Override
	public void initialiseJson() {

		StringBuffer sb = new StringBuffer();

		// create x
		xValue = Helper.randomIntBetween(3, 13);

		// create number of terms
		final int numberOfTerms = Helper.randomIntBetween(3, 11);

		sb.append("{");

		sb.append("\"xValue\" : ");
		sb.append(xValue);
		sb.append(",");
		sb.append("\"terms\" : [");

		// create the terms
		// power : add / subtract, value
		List<Term> terms = new ArrayList<>();

		// Powers run from numberOfTerms - 1 down to 0, so 4 terms give powers 3, 2, 1 and 0, and
		// the largest power is 10.
		for (int i = numberOfTerms - 1; i > -1; i--) {

			Term term = generateRandomTerm(i);

			terms.add(term);

			long termValue = term.calculateY(xValue);

			// The answer is summed before shuffling, so the JSON order has no effect on it; with x
			// = 3, the terms +2x^2 and -5x^0 give 18 - 5 = 13.
			yValue += termValue;
		}

		// shuffle the order
		Collections.shuffle(terms);

		for (Term term : terms) {

			sb.append(term.toJson());
			sb.append(",");
		}

		// remove trailing ,
		sb.setLength(sb.length() - 1);

		sb.append("]");

		sb.append("}");

		System.out.println(sb);

		System.out.println("y = " + yValue);

		json = sb.toString();
	}

	private Term generateRandomTerm(int powerValue) {

		Term retVal = new Term();

		retVal.setPower(powerValue);

		// randomIntBetween treats its upper bound as inclusive, so the multiplier is 0 to 13, and
		// a multiplier of 0 makes the term worth 0.
		int multiplier = Helper.randomIntBetween(0, 13);

		retVal.setMultiplier(multiplier);

		// randomIntBetween(0, 1) returns 0 or 1, so adding and subtracting are equally likely.
		final boolean additive = (Helper.randomIntBetween(0, 1) == 0);

		retVal.setAdditive(additive);

		return retVal;
	}

	@Override
	public String getInfo() {

		StringBuffer sb = new StringBuffer();

		final String output = Helper.readFileContent("/resources/AlgebraInfo.html");

		sb.append(output);

		return sb.toString();
	}

	@Override
	public String getJson() {

		return json;
	}

	@Override
	public String getAnswer() {
		return String.valueOf(yValue);
	}

	/**
	 * Holds one term, multiplier times x to the power, with its sign kept in the additive flag.
	 */
	private static class Term {

		private int power = 0;
		private int multiplier = 0;
		private boolean additive = true;

		public void setMultiplier(int multiplier) {
			this.multiplier = multiplier;
		}

		public long calculateY(int xValue) {

			long retVal = 0;

			// At most 13^10 times 13, about 1.8e12, so the result fits in a long.
			retVal = (long) Math.pow(xValue, power);
			retVal *= multiplier;

			if (additive != true) {
				retVal *= -1;
			}

			return retVal;
		}

		public Object toJson() {

			StringBuffer sb = new StringBuffer();

			sb.append("{");

			sb.append(" \"power\" : ");
			sb.append(power);
			sb.append(", ");

			sb.append(" \"multiplier\" : ");
			sb.append(multiplier);
			sb.append(", ");

			// add / subtract
			sb.append("\"action\" : ");
			if (additive) {
				sb.append(" \"add\" ");

			} else {
				sb.append(" \"subtract\" ");
			}

			sb.append(" }");

			return sb.toString();
		}

		public void setPower(int power) {
			this.power = power;
		}

		public void setAdditive(boolean additive) {
			this.additive = additive;
		}
	}

	@Override
	public QuestionType getQuestionType() {
		return QuestionType.Algebra;
	}
}
