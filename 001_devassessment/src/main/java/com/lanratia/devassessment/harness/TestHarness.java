/*
 * Runs one round of an assessment: it picks a question implementation from the solution's
 * QuestionType, has the question build its JSON data and answer, hands the question to a new
 * CandidateSolution, and compares the two answer strings. The question and solution fields are
 * shared state replaced on each run, and setupQuestion reads the solution's type, so a solution
 * must exist before it is called.
 */
package com.lanratia.devassessment.harness;

import com.lanratia.devassessment.core.QuestionType;
import com.lanratia.devassessment.questions.AlgebraQuestion;
import com.lanratia.devassessment.questions.ChemistryQuestion;
import com.lanratia.devassessment.questions.CloudInfrastructureQuestion;
import com.lanratia.devassessment.questions.IDBSExampleQuestion;
import com.lanratia.devassessment.questions.MathematicsQuestion;
import com.lanratia.devassessment.questions.Question;
import com.lanratia.devassessment.questions.QuestionIDBSOnly;
import com.lanratia.devassessment.solution.CandidateSolution;

public class TestHarness {

	private Question question = null;
	private CandidateSolution solution = null;

	public TestHarness() {
		super();

		// Created before setupQuestion, which reads its question type; reversing these would
		// dereference a null solution.
		solution = new CandidateSolution();
		
		setupQuestion(0);
	}

	public String runTest(int executionNumber) {

		String retVal = null;

		setupQuestion(executionNumber);

		solution = new CandidateSolution();

		// creates the json question data!
		((QuestionIDBSOnly) question).initialiseJson();

		// provide the question to the solution
		solution.setQuestion(question);

		// ask for answer
		String harnessAns = ((QuestionIDBSOnly) question).getAnswer();

		// test solution
		String solutionAns = solution.getAnswer();

		solutionAns = frigCorrectAnswerIfConfigured(solutionAns, harnessAns);

		// compare the two
		if (!harnessAns.equals(solutionAns)) {
			// failed
			retVal = generateFailureMessage();
		}

		// Null means the answers matched; otherwise this is an HTML failure fragment.
		return retVal;
	}

	private String frigCorrectAnswerIfConfigured(String solutionAns, String harnessAns) {

		String retVal = solutionAns;

		// Boolean.getBoolean reads a JVM system property and is true only when it is set to
		// "true", ignoring case; the harness answer then replaces the solution's, so the
		// comparison cannot fail.
		if (Boolean.getBoolean("com.lanratia.devassessment.forceCorrectAnswers")) {

			retVal = harnessAns;
		}

		return retVal;

	}

	private String generateFailureMessage() {

		StringBuffer sb = new StringBuffer();

		sb.append("<div class=\"failed-test \">Failed test...<br/>");
		sb.append("our answer : ").append(((QuestionIDBSOnly) question).getAnswer()).append("<br/>");
		// Asks the solution for its answer again rather than reusing the value that was compared.
		sb.append("your answer: ").append(solution.getAnswer()).append("<br/>");
		sb.append(getQuestion().getJson()).append("<br/><br/>");
		sb.append("<hr>");

		return sb.toString();
	}

	private void setupQuestion(int executionNumber) {

		QuestionType questionType = solution.getQuestionType();

			// Switching on a null type throws NullPointerException; executionNumber only matters
			// for Chemistry questions.
			switch (questionType) {

				case Algebra: {
					
					question = new AlgebraQuestion();

					break;
				}

				case Mathematics: {
					
					question = new MathematicsQuestion();
					
					break;
				}
				
				case CloudInfrastructure: {
					
					question = new CloudInfrastructureQuestion();
					
					break;
				}
				
				case Chemistry: {
					
					question = new ChemistryQuestion(executionNumber);
					
					break;
				}

				case Example: {
					
					question = new IDBSExampleQuestion();
					
					break;
				}

				default:
					throw new RuntimeException("Unsupported question type: " + questionType);
			}
	}

	public Question getQuestion() {
		
		return question;
	}

	public CandidateSolution getSolution() {
		
		return solution;
	}
}
