/*
 * Generates a random polynomial question for a difficulty level, renders it as JSON or as a
 * numeric text line, and records the exact y value as a BigInteger. initialiseInputData fixes the
 * order of work. Randomised metadata comes first, then the output text, which sets xValue, creates
 * the terms, sums yValue and builds the polynomial. A check follows that an add-only evaluation of
 * the polynomial matches yValue, and last the data and expected answer can be written out.
 * getAnswer reports yValue, or "ArithmeticException" when it does not fit in a long.
 */
package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.DifficultyLevel;
import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.core.QuestionMetadata;

import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolynomialQuestion implements Question, QuestionIDBSOnly {

	protected String outputData = null;
	protected int xValue = 0;
	protected QuestionMetadata questionMetadata = null;
	protected Polynomial polynomial = null;
	protected BigInteger yValue = BigInteger.ZERO;

	private DifficultyLevel questionType = null;

	private FileWriter outputWriter=null;


	public PolynomialQuestion(DifficultyLevel questionType) {
		this.questionType = questionType;
	}


	@Override
	public void initialiseInputData() {

		questionMetadata = QuestionMetadata.randomiseDataFor(getQuestionType());	
		// The metadata decides the format, and both builders read it, so it must be set before
		// this branch.
		if (questionIsForJsonData()){
			outputData = initialiseJsonOutputData();
		} else if (questionIsForNumericData()) {
			outputData = initialiseNumericOutputFormat();
		} else {
			throw new RuntimeException("Unknown output Data type [" 
					+ questionMetadata.getOutdataType() + "]");
		}		

		// Needs polynomial and yValue, both filled in by the output builder above.
		calculateAddSubstractCallCount();
		generateOutputdataIfRequired();
	}


	private boolean questionIsForNumericData() {
		return questionMetadata.getOutdataType().equals(QuestionMetadata.OUTPUT_DATA_NUMERIC);
	}


	private boolean questionIsForJsonData() {
		return questionMetadata.getOutdataType().equals(QuestionMetadata.OUTPUT_DATA_JSON);
	}


	private void generateOutputdataIfRequired() {
		// Boolean.getBoolean is true only when the system property generateOutputData equals
		// "true", ignoring case; write failures are printed and do not stop initialisation.
		if (Boolean.getBoolean("generateOutputData")) {
			if (outputWriter == null) {
				throw new UnsupportedOperationException("trying to output question data BUT output writer has not been set");
			}

			try {
				outputWriter.append(outputData + "\n");
				outputWriter.append("expected answer = ");
				outputWriter.append(yValue.toString() + "\n");
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}



	protected String initialiseJsonOutputData() {
		StringBuffer retVal = new StringBuffer();
		// xValue is set before the terms are created because each term's value is computed from
		// it.
		xValue = questionMetadata.getXValue();
		retVal.append(buildInitialSectionForJson());

		List<Term> terms = createRandomTerms();
		createPolynominalRepresentation(terms);
		// The polynomial already holds its own copy of the list, so shuffling changes only the
		// output order.
		Collections.shuffle(terms);
		for (Term term : terms) {
			retVal.append(term.toJsonOutput());
			retVal.append(",");
		}

		// Removes the comma after the last term before closing the array and the object.
		retVal.setLength(retVal.length() - 1);
		retVal.append("]");
		retVal.append("}");
		return retVal.toString();
	}


	private String buildInitialSectionForJson() {
		StringBuffer retVal = new StringBuffer();
		retVal.append("{");
		retVal.append("\"xValue\" : ");
		retVal.append(xValue);
		retVal.append(",");

		retVal.append("\"terms\" : [");
		return retVal.toString();
	}

	protected String initialiseNumericOutputFormat() {
		StringBuffer retVal = new StringBuffer();
		xValue = questionMetadata.getXValue();
		retVal.append("numeric:");
		retVal.append("x = ");
		retVal.append(xValue);
		retVal.append("; ");
		retVal.append("y = ");
		List<Term> terms = createRandomTerms();
		createPolynominalRepresentation(terms);
		Collections.shuffle(terms);
		for (Term term : terms) {
			retVal.append(term.toNumericOutput());
		}		
		return retVal.toString();
	}

	protected void createPolynominalRepresentation(List<Term> terms) {
		polynomial = new Polynomial();
		polynomial.setxValue(xValue);
		polynomial.setTerms(new ArrayList<Term>(terms));
	}

	private void calculateAddSubstractCallCount() {
		// The counter copies the polynomial again, so its sort never reaches this question's
		// polynomial.
		AddSubtractCallCounter counterFullyOptimised= new AddSubtractCallCounter(polynomial.deepCopy());	
		counterFullyOptimised.calculateFullCount(yValue);			
	}



	@Override
	public Polynomial getPolynomial() {
		return polynomial.deepCopy();
	}

	protected List<Term> createRandomTerms() {
		int numberOfTerms = questionMetadata.getNumberOfTerms();

		List<Term> retVal = new ArrayList<>();
		// Powers run from numberOfTerms-1 down to 0 with one term each, e.g. 3 terms give powers
		// 2, 1, 0; each term's exact value is added into yValue.
		for (int i = numberOfTerms-1; i >-1 ; i--) {
			Term term = generateRandomTerm(i);
			retVal.add(term);
			BigInteger termValue = term.calculateY(xValue);
			yValue = yValue.add(termValue);
		}
		return retVal;
	}



	protected Term generateRandomTerm(int powerValue) {
		Term retVal = new Term();
		retVal.setPower(powerValue);
		int multiplier = questionMetadata.getMultiplier();
		retVal.setMultiplier(multiplier);
		int actionNumber = questionMetadata.getAction();
		retVal.setActionFromNumeric(actionNumber);		
		return retVal;
	}



	@Override
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		String output = null;
		// Only LEVEL_1 to LEVEL_3 have info pages; any other level throws.
		switch(getQuestionType()){
		case LEVEL_1:
			output = Helper.readFileContent("/resources/Polynomial_Level_1_Info.html");
			break;
		case LEVEL_2:
			output = Helper.readFileContent("/resources/Polynomial_Level_2_Info.html");
			break;
		case LEVEL_3:
			output = Helper.readFileContent("/resources/Polynomial_Level_3_Info.html");		
			break;
		default:
			throw new UnsupportedOperationException("unknown file input");
		}

		sb.append(output);
		return sb.toString();
	}







	@Override
	public String getDataAsString() {
		return this.outputData;
	}




	// reports "ArithmeticException" when the answer does not fit in a long
	@Override
	public String getAnswer() {
		String retVal = null;
		long longValue = yValue.longValue();
		BigInteger testVal = new BigInteger(String.valueOf(longValue));
		// Outside the long range, longValue wraps and the rebuilt value differs; e.g. 2^63 becomes
		// Long.MIN_VALUE.
		if (!testVal.equals(yValue)){
			retVal = "ArithmeticException";
		} else {
			retVal = yValue.toString();
		}
		return retVal;
	}


	@Override
	public DifficultyLevel getQuestionType() {
		return questionType;
	}

	@Override
	public void setOutputWriter(FileWriter outputWriter) {
		this.outputWriter = outputWriter;

	}



}
