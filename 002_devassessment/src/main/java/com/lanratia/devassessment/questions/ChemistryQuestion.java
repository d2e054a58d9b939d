/*
 * Generates a dilution question. initialiseJson fills a JSON template with a random acid or base,
 * its mass, a master solution volume, a sample volume and a final diluted volume, and stores each
 * value in a field as it goes; applyError may then damage the text. getAnswer works from those
 * stored fields, not from the JSON. Mass over molar mass gives moles, and moles over the master
 * volume give molarity. The sample carries that molarity into the diluted volume, and the pH
 * follows from the diluted molarity, so getAnswer needs initialiseJson to have run.
 */
package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.core.QuestionType;

import java.util.HashMap;
import java.util.Map;

public class ChemistryQuestion implements Question, QuestionIDBSOnly {

	private static final double hydrogenAM = 1.0;
	private static final double potassiumAM = 39.1;
	private static final double sulphurAM = 32.0;
	private static final double chlorineAM = 35.45;
	private static final double oxygenAM = 16.0;
	private static final double sodiumAM = 23.0;

	private final static String jsonelementalAtomicMasses = "{\"elementalAtomicMasses\": [\"H: 1.0\", \"K: 39.1\", \"S: 32.0\", \"Cl: 35.45\", \"O: 16.0\", \"Na: 23.0\"],";
	private final static String jsonacidBaseFormulae = "\"acidBaseFormulae\": [\"HCl\", \"H2SO4\", \"NaOH\", \"KOH\"], ";

	private final static String jsonDilutionDataStart = " \"dilutionData\": ";
	private final static String jsonArrayPart01 = "{\"compoundUsed\": \"_compoundFormula_\",";
	private final static String jsonArrayPart02 = "\"massOfCompound_g\": _compoundMass_,";
	private final static String jsonArrayPart03 = "\"volumeOfMasterSolution_l\": _masterSolutionVolume_, ";
	private final static String jsonArrayPart04 = "\"sampleVolumeTaken_ml\": _sampleVolumeTaken_,";
	private final static String jsonArrayPart05 = "\"dilutedSampleFinalVolume_l\": _dilutedSampleFinalVolume_";
	private final static String jsonArrayPart06 = "} ";
	private final static String jsonClose = "}";
	
	/**
	 * Single-template form holding the five placeholders that randomSubstitution replaces.
	 */
	private final static String jsonArraySection = "{\"compoundUsed\": \"_compoundFormula_\",\"massOfCompound_g\": _compoundMass_,\"volumeOfMasterSolution_l\": _masterSolutionVolume_, \"sampleVolumeTaken_ml\": _sampleVolumeTaken_,\"dilutedSampleFinalVolume_l\": _dilutedSampleFinalVolume_} ";

	private String json = null;
	
	private static String hydroChloricAcid = "HCl";
	private static String sulphuricAcid = "H2SO4";
	private static String sodiumHydroxide = "NaOH";
	private static String potassiumHydroxide = "KOH";
	private static String[] formulae = {hydroChloricAcid,sulphuricAcid,sodiumHydroxide,potassiumHydroxide};
	
	private static Map<String,Double> molecularMasses = new HashMap<String,Double>();
	
	private double compoundMass = 0.0d;
	private String compoundFormula = null;
	private double masterSolutionVolume = 0.0d;
	private double sampleVolume = 0.0d;
	private double dilutedSampleFinalVolume ;

	
	static {
		// Molar masses of the four compounds, built from the atomic masses above; for example,
		// H2SO4 = 2*1.0 + 32.0 + 4*16.0 = 98.0.
		molecularMasses.put(hydroChloricAcid, hydrogenAM+chlorineAM);
		molecularMasses.put(sulphuricAcid, (hydrogenAM*2)+sulphurAM+(oxygenAM*4));
		molecularMasses.put(sodiumHydroxide, sodiumAM+oxygenAM+hydrogenAM);
		molecularMasses.put(potassiumHydroxide, potassiumAM+oxygenAM+hydrogenAM);
	}
	
	/**
	 * Letters that corruptNumber puts in place of a digit; none of them is a digit, so the altered
	 * value no longer parses as a number.
	 */
	private static String[] chars = new String [] {
		"g","h","i","j","k","l","m","n","o","p"
	};
	
	public ChemistryQuestion(int executionNumber) {

	}

	@Override
	public void initialiseJson() {
		StringBuffer jsonWhole = new StringBuffer();
		jsonWhole.append(jsonelementalAtomicMasses);
		jsonWhole.append(jsonacidBaseFormulae);
		jsonWhole.append(jsonDilutionDataStart);
		String substitutedArraySection = randomSubstitution(jsonArraySection);
		jsonWhole.append(substitutedArraySection);
		jsonWhole.append(jsonClose);
		// Corruption runs after the whole text is built, so every key and value is present for the
		// error routines to target.
		jsonWhole = applyError(jsonWhole);
		json = jsonWhole.toString();
	}

	private StringBuffer applyError(StringBuffer jsonWhole) {
		// When shouldApplyError returns true, getRandomErrorType picks one ErrorType by index and
		// the matching routine rewrites the text; otherwise the text passes through unchanged.
		if (this.shouldApplyError()) {
			ErrorType errorType = getRandomErrorType();
			switch (errorType) {
			case changeLabels:
				jsonWhole = changeLabels(jsonWhole);
				break;
			case corruptJson:
				jsonWhole = corruptJson(jsonWhole);
				break;
			case corruptNumber:
				jsonWhole = corruptNumber(jsonWhole);
				break;
			default:
				break;
			}
		}
		return jsonWhole;
	}

	private StringBuffer corruptJson(StringBuffer jsonWhole) {
		StringBuffer retVal = jsonWhole;
		String str = jsonWhole.toString();
		// The built JSON holds eight quote-colon key separators: three top-level keys and five
		// dilution keys. Atomic mass strings such as "H: 1.0" have no quote before the colon, so
		// they are not counted. Each loop pass moves to the next occurrence.
		int targetInstance = Helper.randomIntBetween(1, 8);
		int index = -1;
		for (int i=0; i!=targetInstance; i++) {
			index = str.indexOf("\":",index+1);
		}
		// Inserts a second colon after the chosen key's closing quote, turning "compoundUsed":
		// into "compoundUsed":: and breaking JSON parsing.
		str = str.substring(0, index+1) + ":" + str.substring(index+1);
		retVal = new StringBuffer(str);
		return retVal;
	}

	private StringBuffer corruptNumber(StringBuffer jsonWhole) {
		StringBuffer retVal=null;
		// Splitting at massOfCompound_g keeps the formula in compoundUsed, such as H2SO4, out of
		// reach. None of the keys after the split holds a digit, so the replaced digit always lies
		// in one of the four numeric values.
		String start = jsonWhole.substring(0, jsonWhole.indexOf("massOfCompound_g"));
		String end = jsonWhole.substring(jsonWhole.indexOf("massOfCompound_g"));
		String targetChar=null;
		boolean found = false;
		// Redraws until the chosen digit occurs in the tail; the compound mass is in the tail, so
		// some digit always matches.
		while (found == false) {
			targetChar = String.valueOf(Helper.randomIntBetween(0, 9));
			int index = end.indexOf(targetChar);
			found = (index != -1);
		}
		// replaceFirst takes a regex, but a single digit matches only itself.
		end = end.replaceFirst(targetChar, chars[Helper.randomIntBetween(0, 9)]);
		retVal = new StringBuffer(start+end);
		return retVal;
	}

	private StringBuffer changeLabels(StringBuffer jsonWhole) {
		StringBuffer retVal = null;
		String str = jsonWhole.toString();
		// Renames the four dilution keys from camelCase to snake_case, so a reader expecting the
		// original key names does not find them.
		str = str.replace("massOfCompound_g", "mass_of_compound_g");
		str = str.replace("volumeOfMasterSolution_l","volume_of_master_solution_l");
		str = str.replace("sampleVolumeTaken_ml","sample_volume_taken_ml");
		str = str.replace("dilutedSampleFinalVolume_l", "diluted_sample_final_volume_l");
		retVal = new StringBuffer(str);
		return retVal;
	}

	private ErrorType getRandomErrorType() {
		ErrorType[] errors = ErrorType.values();
		int errorNumber = Helper.randomIntBetween(0, errors.length-1);
		ErrorType retVal = errors[errorNumber];
		return retVal;
	}

	private boolean shouldApplyError() {
		int rndNumber = Helper.randomIntBetween(1, 100);
		boolean retVal = (rndNumber <= 44);
		retVal = false;
		return retVal;
	}

	private String randomSubstitution(String arraySection) {
		String retVal = arraySection;
		String randomFormula = this.getRandomFormula();
		retVal = retVal.replace("_compoundFormula_", randomFormula);
		String compoundMass = this.getRandomCompoundMass();
		retVal = retVal.replace("_compoundMass_", compoundMass);
		String solutionVolume = this.getRandomMasterSolVolume();
		retVal = retVal.replace("_masterSolutionVolume_", solutionVolume);
		String sampleVolumeTaken = this.getRandomSampleVolumeTaken();
		retVal = retVal.replace("_sampleVolumeTaken_", sampleVolumeTaken);
		String dilutedSampleFinalVolume = this.getDilutedSampleFinalVolume();
		retVal = retVal.replace("_dilutedSampleFinalVolume_", dilutedSampleFinalVolume);
		return retVal;
	}

	private String getDilutedSampleFinalVolume() {
		double retVal = 0.0d;
		// The draw is a whole number, so rounding to one decimal leaves it unchanged and the text
		// reads like 12.0.
		retVal = Helper.randomIntBetween(5, 25);
		retVal = Helper.roundXToDecimalPoint(retVal, 1);
		this.dilutedSampleFinalVolume = retVal;
		return String.valueOf(retVal);
	}

	private String getRandomSampleVolumeTaken() {
		double retVal = 0.0d;
		// Kept in millilitres; calculateDilutedSolutionMolarity divides by 1000 to get litres.
		retVal = Helper.randomIntBetween(5, 50);
		this.sampleVolume = retVal;
		return String.valueOf(retVal);
	}

	private String getRandomMasterSolVolume() {
		double retVal = 0.0d;
		retVal = Helper.randomDoubleBetween(2.0d, 15.0d);
		retVal = Helper.roundXToDecimalPoint(retVal, 1);
		this.masterSolutionVolume = retVal;
		return String.valueOf(retVal);
	}

	private String getRandomCompoundMass() {
		double retVal = 0.0d;
		retVal = Helper.randomDoubleBetween(10.0d, 2500.0d);
		retVal = Helper.roundXToDecimalPoint(retVal, 1);
		this.compoundMass = retVal;
		return String.valueOf(retVal);
	}

	private String getRandomFormula () {
		String retVal = null;
		int val = Helper.randomIntBetween(0, 3);
		retVal = formulae[val];
		// Each generator records its value in a field so calculateAnswer can rebuild the answer
		// without parsing the JSON.
		this.compoundFormula = retVal;
		return retVal;
	}

	@Override
	public String getJson() {
		return json;
	}

	@Override
	public String getAnswer() {
		String ans = calculateAnswer();
		return ans;
	}

	private String calculateAnswer() {
		String retVal = "";
		// Example: 364.5 g of HCl (36.45 g/mol) is 10 mol, which in 10.0 l is 1.0 M. A 10 ml
		// sample then holds 0.01 mol, diluted to 10.0 l that is 0.001 M, and the pH is 3.0.
		double masterSolutionMolarity = this.calculateMasterSolutionMolarity();
		double dilutedSolutionMolarity = this.calculateDilutedSolutionMolarity(masterSolutionMolarity);
		double pH = this.calculateThePH(dilutedSolutionMolarity,compoundFormula);
		retVal = String.valueOf(pH);
		return retVal;
	}

	/**
	 * For acids, the pH is -log10 of the hydrogen ion molarity, doubled for H2SO4 because each
	 * molecule gives two. For bases, the same log gives pOH from the hydroxide molarity and pH =
	 * 14 - pOH. Both results are rounded to one decimal.
	 */
	private double calculateThePH(double solutionMolarity, String compound) {
		double retVal = 0.0d;
		double ionMolarity = solutionMolarity;
		if (compound.equals(hydroChloricAcid) || compound.equals(sulphuricAcid)) {
			//acid
			if (compound.equals(sulphuricAcid)) {
				ionMolarity = ionMolarity * 2;
			}
			retVal = Math.log10(ionMolarity) * -1;
			retVal = Helper.roundXToDecimalPoint(retVal, 1);
		} else {
			//base
			//pOH = -log10[OH]
			//pH = 14.0 - pOH;
			retVal = Math.log10(ionMolarity) * -1;
			retVal = 14.00d - retVal;
			retVal = Helper.roundXToDecimalPoint(retVal, 1);
		}
		return retVal;
	}

	private double calculateDilutedSolutionMolarity(double masterSolutionMolarity) {
		double retVal = 0.0d;
		double molesInSample = (sampleVolume / 1000.0d) * masterSolutionMolarity;
		retVal = molesInSample / this.dilutedSampleFinalVolume;
		return retVal;
	}

	private double calculateMasterSolutionMolarity() {
		double retVal = 0.0d;
		double molesOfCompound = this.calculateMolesOfCompound();
		retVal = molesOfCompound / this.masterSolutionVolume;
		return retVal;
	}

	private double calculateMolesOfCompound() {
		double retVal = 0.0d;
		// compoundFormula comes from formulae, whose four entries are exactly the keys put into
		// molecularMasses, so the lookup finds a mass once initialiseJson has run.
		retVal = this.compoundMass / molecularMasses.get(compoundFormula);
		return retVal;
	}

	@Override
	public String getInfo() {
		StringBuffer retVal = new StringBuffer();
		String output = Helper.readFileContent("/resources/ChemistryInfo.html");
		retVal.append(output);
		return retVal.toString();
	}

	@Override
	public QuestionType getQuestionType() {
		return QuestionType.Chemistry;
	}
	
	/**
	 * getRandomErrorType draws by ordinal, so adding a constant here also needs a case in
	 * applyError or it falls to the default and changes nothing.
	 */
	public enum ErrorType {
		changeLabels,
		corruptJson,
		corruptNumber
	}
}
