/*
 * Holds an integer x value and a list of terms, and can sort the terms by power in either
 * direction or produce an independent copy. setTerms and getTerms share the list rather than copy
 * it, so callers that sort or edit that list change this object.
 */
package com.lanratia.devassessment.questions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Polynomial {

	private class HighestPowerFirstComparator implements Comparator<Term> {

		// do reverse compare operation. useful for higher level Collection.sort()
		@Override
		public int compare(Term term1, Term term2) {
			int retVal;
			retVal = -1 * Integer.compare(term1.getPower(), term2.getPower());
			return retVal;
		}
	}

	private class LowestPowerFirstComparator implements Comparator<Term> {


		@Override
		public int compare(Term term1, Term term2) {
			int retVal;
			// Plain ascending order by power; Collections.sort is stable, so terms with equal
			// power keep their relative order.
			retVal = 1 * Integer.compare(term1.getPower(), term2.getPower());
			return retVal;
		}
	}

	private int xValue = 0;

	private List<Term> terms = new ArrayList<>();

	public int getxValue() {
		return xValue;
	}

	public void setxValue(int xValue) {
		this.xValue = xValue;
	}

	public void addTerm(Term term) {
		terms.add(term);
	}

	public void setTerms(List<Term> terms) {
		this.terms = terms;
	}

	public List<Term> getTerms() {
		return terms;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("xValue=").append(xValue).append(", terms=").append(terms).toString();
	}

	public void orderTermsAsLowestPowerFirst() {
		Collections.sort(terms, new LowestPowerFirstComparator());			
	}

	public void orderTermsAsHighestPowerFirst() {
		Collections.sort(terms, new HighestPowerFirstComparator());			
	}

	/**
	 * Builds a new list and copies each term, so sorting or changing the copy leaves this object
	 * unchanged.
	 */
	public Polynomial deepCopy() {
		Polynomial retVal = new Polynomial();
		retVal.setxValue(xValue);
		for (Term term : terms) {
			Term copiedTerm = term.deepCopy();
			retVal.addTerm(copiedTerm);
		}		
		return retVal;
	}

}
