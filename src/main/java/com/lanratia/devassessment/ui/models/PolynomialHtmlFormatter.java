package com.lanratia.devassessment.ui.models;

import com.lanratia.devassessment.questions.AlgebraicAction;
import com.lanratia.devassessment.questions.Polynomial;
import com.lanratia.devassessment.questions.Term;

/**
 * Uses a given polynomial and explicitly creates the HTML required to 
 * render this as a 'readable' equation.
 * 
 */
public class PolynomialHtmlFormatter {
	private Polynomial poly = null;
	
	/**
	 * Terms are sorted highest power first; the first-term check and the rule that the last term
	 * prints without x both rely on this order.
	 */
	public PolynomialHtmlFormatter(Polynomial polyIn) {
		poly = polyIn.deepCopy();
		poly.orderTermsAsHighestPowerFirst();
	}
	
	
	public String format() {
		String retVal = "";
		
		retVal += buildFormulaSection();
		retVal += buildForXEqualsSection();

		return retVal;
	}

	
	private String buildForXEqualsSection() {
		String retVal = "";
		retVal += "<br/>x&nbsp;&nbsp;=&nbsp;&nbsp;&nbsp;";
		retVal += poly.getxValue();
		
		return retVal;
	}


	private String buildFormulaSection() {
		String termsSection = "";
		
		for (Term t : poly.getTerms()) {
			
			termsSection += formatPolyAction(t, determineIfFirstTermDisplayed(t));
			termsSection += formatPolyMultiplier(t, determineIfLastTermDisplayed(t));
			termsSection += formatPolyPower(t);
			
			// Hidden zero terms add no separator.
			if (t.getMultiplier() != 0)
				termsSection += "&nbsp;";
		}
		
		termsSection = doFinalTidyup(termsSection);
		
		return "y&nbsp;&nbsp;=&nbsp;&nbsp;&nbsp;" + termsSection;
	}


	/**
	 * Corrects anomalies like 'first terms are added' and 'negative terms are prepended by minus signs' 
	 */
	private String doFinalTidyup(String termsSection) {
		
		// A leading "+" only appears when a zero first term was hidden, since the first term's ADD
		// is dropped.
		if (termsSection.startsWith("+")) {
			termsSection = termsSection.substring(1);
		}

		if (termsSection.startsWith("-&nbsp;")) {
			// 7 is the length of "-&nbsp;". If a zero first term is hidden, the next term brings
			// its separator, so "-&nbsp;3x" becomes "-3x".
			termsSection = "-" + termsSection.substring(7);
		}
	
		return termsSection;
	}


	/**
	 * Matched with equals, so a term equal to the last also prints without x.
	 */
	private boolean determineIfLastTermDisplayed(Term t) {
		return t.equals(poly.getTerms().get(poly.getTerms().size() -1));
	}
	
	private boolean determineIfFirstTermDisplayed(Term t) {
		// highest power (listed first) is always 1st term
		return t.equals(poly.getTerms().get(0));
	}
	

	private String formatPolyPower(Term t) {
		// e.g. <sup>2</sup> section
		String retVal;
		
		if ((t.getPower() == 0 || t.getPower() == 1)) {
			retVal = "";
		}
		else if (t.getMultiplier() == 0) {
			retVal = "";
		}
		else {
			retVal = "<sup>" + t.getPower() + "</sup>";
		}

		return retVal;
	}

	/**
	 * Only the final term prints a bare multiplier; elsewhere 1 shows as just "x".
	 */
	private String formatPolyMultiplier(Term t, boolean isFinalTerm) {
		String retVal = "";

		if (t.getMultiplier() == 0)
			retVal = "";
		else if (t.getMultiplier() == 1 && !isFinalTerm)
			retVal = "x";
		else if (!isFinalTerm) 
			retVal = t.getMultiplier() + "x";
		
		if (isFinalTerm && t.getMultiplier() != 0)
			retVal += t.getMultiplier();
		
		return retVal;
	}
	
	private String formatPolyAction(Term t, boolean isFirstTerm) {
		String retVal = "";
		
		// first term is never add (this gets handled later on in 'do tidy up')
		if (isFirstTerm && t.getAction() == AlgebraicAction.ADD)
			retVal = "";
		else if (t.getMultiplier() == 0)
			retVal = "";
		else {
			retVal = t.getAction().toNumericStringRepresentation();
			if (!isFirstTerm)
				retVal += "&nbsp;";
		}
		
		return retVal;
	}

	
	
}
