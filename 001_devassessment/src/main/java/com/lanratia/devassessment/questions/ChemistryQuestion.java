package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.core.QuestionType;

import java.util.HashMap;
import java.util.Map;

public class ChemistryQuestion implements Question, QuestionIDBSOnly
{
	private static final double hydrogenAM     = 1.0;
	private static final double potassiumAM    = 39.1;
	private static final double sulphurAM      = 32.0;
	private static final double chlorineAM     = 35.45;
	private static final double oxygenAM       = 16.0;
	private static final double sodiumAM       = 23.0;
	
	//JSON
	private static final String jsonelementalAtomicMasses = "{\"elementalAtomicMasses\": [\"H: 1.0\", \"K: 39.1\", \"S: 32.0\", \"Cl: 35.45\", \"O: 16.0\", \"Na: 23.0\"],";
	private static final String jsonacidBaseFormulae = "\"acidBaseFormulae\": [\"HCl\", \"H2SO4\", \"NaOH\", \"KOH\"], ";
	private static final String jsonDilutionDataStart     = " \"dilutionData\": ";
	private static final String jsonArrayPart01 = "{\"compoundUsed\": \"_compoundFormula_\",";
	private static final String jsonArrayPart02 = "\"massOfCompound_g\": _compoundMass_,";
	private static final String jsonArrayPart03 = "\"volumeOfMasterSolution_l\": _masterSolutionVolume_, ";
	private static final String jsonArrayPart04 = "\"sampleVolumeTaken_ml\": _sampleVolumeTaken_,";
	private static final String jsonArrayPart05 = "\"dilutedSampleFinalVolume_l\": _dilutedSampleFinalVolume_";
	private static final String jsonArrayPart06 = "} ";
	private static final String jsonClose = "}";
	//Template JSON
	private static final String jsonArraySection = "{\"compoundUsed\": \"_compoundFormula_\","+
		"\"massOfCompound_g\": _compoundMass_,"+
		"\"volumeOfMasterSolution_l\": _masterSolutionVolume_, "+
		"\"sampleVolumeTaken_ml\": _sampleVolumeTaken_,"+
		"\"dilutedSampleFinalVolume_l\": _dilutedSampleFinalVolume_} ";
	
	
	//Fields
	private String json = null;

	private static String hydroChloricAcid    = "HCl";
	private static String sulphuricAcid       = "H2SO4";
	private static String sodiumHydroxide     = "NaOH";
	private static String potassiumHydroxide  = "KOH";
	private static String[] formulae          = new String[] {hydroChloricAcid, sulphuricAcid, sodiumHydroxide, potassiumHydroxide};
	private static Map<String, Double> molecularMasses = new HashMap<String, Double>();
	
	//HMMmm .. candidate for sub-classing...
	//Build up a set of data that will be used progamatically to apply errors and answer the question.
	private double compoundMass          = 0;
	private String compoundFormula       = null;
	private double masterSolutionVolume  = 0;
	private double sampleVolume          = 0;
	private double dilutedSampleFinalVolume;
	private int executionNumber = 0;
    
	
	//Errors
	public enum ErrorType
	{
		changeLabels, corruptJson, corruptNumber
	}
	
	static
	{
		// Each molecular mass is the sum of the atomic masses published in the JSON, e.g. H2SO4 =
		// 2*1.0 + 32.0 + 4*16.0 = 98.0. Change both together, or the client cannot reach the same
		// answer.
		molecularMasses.put(hydroChloricAcid, 36.45);
		molecularMasses.put(sulphuricAcid, 98.0);
		molecularMasses.put(sodiumHydroxide, 40.0);
		molecularMasses.put(potassiumHydroxide, 56.1);
	}
	


	public ChemistryQuestion(int executionNumber)
	{
		this.executionNumber = executionNumber;
		
	}

	/**
	 * Create the JSON that will be used to pass over to the client.
	 */
	@Override
	public void initialiseJson()
	{
		StringBuffer jsonWhole  = new StringBuffer();
		jsonWhole.append(jsonelementalAtomicMasses);
		jsonWhole.append(jsonacidBaseFormulae);
		jsonWhole.append(jsonDilutionDataStart);
    	
    	String substitutedArraySection = randomSubstitution(jsonArraySection);
        jsonWhole.append(substitutedArraySection);
        jsonWhole.append(jsonClose);

        // Errors are applied after substitution, so the stored fields, and hence the answer, hold
        // the uncorrupted values.
        jsonWhole = applyError(jsonWhole);
        
        this.json = jsonWhole.toString();

        System.out.println(this.json);
	}
	
	/**
	 * Apply an error to the JSON document.
	 * @param jsonWhole
	 * @return
	 */
	private StringBuffer applyError(StringBuffer jsonWhole)
	{
		if(shouldApplyError() == true)
		{
			ErrorType errorType = getRandomErrorType();
			switch(errorType)
			{
				case changeLabels: jsonWhole = changeLabels(jsonWhole);
					break;

				case corruptJson: jsonWhole = corruptJson(jsonWhole);
					break;
					
				case corruptNumber: jsonWhole = corruptNumber(jsonWhole);
					break;
			}
		}

		return jsonWhole;
	}
	
	private StringBuffer corruptJson(StringBuffer jsonWhole)
	{
		StringBuffer retVal = jsonWhole;

		String jsonText = jsonWhole.toString();

		// The document has exactly eight keys, from elementalAtomicMasses to
		// dilutedSampleFinalVolume_l. So a pick of 1..8 always lands on a key's closing quote.
		int targetInstance = Helper.randomIntBetween(1, 8);

		//Find the nth key/value separator and double its colon.
		int index = -1;
		for(int i = 0; i != targetInstance; i++)
		{
			index = jsonText.indexOf("\":", index+1);
		}

		// index is at the key's closing quote, so the colon goes in after it and yields "key"::.
		jsonText = jsonText.substring(0, index + 1) + ":" + jsonText.substring(index + 1);
		retVal = new StringBuffer(jsonText);
		
		return retVal;
	}

	private StringBuffer corruptNumber(StringBuffer jsonWhole)
	{
		StringBuffer retVal = null;

		// Only text from massOfCompound_g onward is corrupted, so the formula and reference data
		// stay intact. No key from here on contains a digit, so the first match of a digit is
		// always inside a value.
		String start = jsonWhole.substring(0, jsonWhole.indexOf("massOfCompound_g"));
		String end = jsonWhole.substring(jsonWhole.indexOf("massOfCompound_g"));

		String targetChar = null;

		//Keep picking digits until one is present in the data
		boolean found = false;
		// The mass always has digits, so this loop ends.
		while(found == false)
		{
			targetChar = String.valueOf(Helper.randomIntBetween(0, 9));
			int index = end.indexOf(targetChar);
			if(index != -1)
			{
				found = true;
			}						
		}

		// A single digit is a literal regex. Swapping it for a letter makes that value an invalid
		// JSON number.
		end = end.replaceFirst(targetChar, chars[Helper.randomIntBetween(0, 9)]);
		retVal = new StringBuffer(start + end);	

		return retVal;
	}
	
	/**
	 * Exactly ten entries, matching the 0..9 index used above.
	 */
	private static String[] chars = new String[]{"g","h","i","j","k","l","m","n","o","p"};
	
	private StringBuffer changeLabels(StringBuffer jsonWhole)
	{
		StringBuffer retVal = null;
		
		String jsonText = jsonWhole.toString();
		
		jsonText = jsonText.replace("massOfCompound_g", "mass_of_compound_g");
		jsonText = jsonText.replace("volumeOfMasterSolution_l", "volume_of_master_solution_l");
		jsonText = jsonText.replace("sampleVolumeTaken_ml", "sample_volume_taken_ml");
		jsonText = jsonText.replace("dilutedSampleFinalVolume_l", "diluted_sample_final_volume_l");
		
		retVal = new StringBuffer(jsonText);
		
		return retVal;		
	}
	

	private ErrorType getRandomErrorType()
	{
		ErrorType[] errors = ErrorType.values();
		
		// Adding an ErrorType without a matching switch case means that pick leaves the JSON
		// unchanged.
		int errorNumber = Helper.randomIntBetween(0, errors.length - 1);
		ErrorType retVal = errors[errorNumber];

		return retVal;
	}

	/**
	 * @return true if an error should be applied to the JSON.
	 */
	private boolean shouldApplyError()
	{
		int rndNumber = Helper.randomIntBetween(1, 100);
		
		// Draws of 44 or below apply an error.
		boolean retVal = (rndNumber <= 44);
		System.out.println(retVal);
		return retVal;
	}

	/**
	 * Each getter also stores its value in a field that calculateAnswer reads later.
	 */
	private String randomSubstitution(String arraySection)
	{
		String retVal = arraySection;

		String randomFormula = getRandomFormula();		
		retVal = retVal.replace("_compoundFormula_", randomFormula);

		String compoundMass = getRandomCompoundMass();
		retVal = retVal.replace("_compoundMass_", compoundMass);

		String solutionVolume = getRandomMasterSolVolume();
		retVal = retVal.replace("_masterSolutionVolume_", solutionVolume);

		String sampleVolumeTaken = getRandomSampleVolumeTaken();
		retVal = retVal.replace("_sampleVolumeTaken_", sampleVolumeTaken);
		
		String dilutedSampleFinalVolume = getDilutedSampleFinalVolume();
		retVal = retVal.replace("_dilutedSampleFinalVolume_", dilutedSampleFinalVolume);


		return retVal;
	}
	
	private String getDilutedSampleFinalVolume()
	{
		double retVal = 0;
		
		// Whole litres 5..25, which is never zero, so the division in
		// calculateDilutedSolutionMolarity is defined.
		retVal = Helper.randomIntBetween(5, 25);
		retVal = Helper.roundXToDecimalPoint(retVal, 1);
		this.dilutedSampleFinalVolume = retVal;

		return String.valueOf(retVal);
	}

	private String getRandomSampleVolumeTaken()
	{
		double retVal = 0;
		
		// Millilitres, converted to litres in calculateDilutedSolutionMolarity. It is never zero.
		retVal = Helper.randomIntBetween(5, 50);
	
		this.sampleVolume = retVal;
		
		return String.valueOf(retVal);
	}

	private String getRandomMasterSolVolume()
	{
		double retVal = 0;

		retVal = Helper.randomDoubleBetween(2.0, 15.0);
		retVal = Helper.roundXToDecimalPoint(retVal, 1);
		
		this.masterSolutionVolume = retVal;

		return String.valueOf(retVal);
	}

	private String getRandomCompoundMass()
	{
		double retVal = 0;

		retVal = Helper.randomDoubleBetween(10.0, 2500.0);
		retVal = Helper.roundXToDecimalPoint(retVal, 1);
		this.compoundMass = retVal; 
		
		return String.valueOf(retVal);
	}

	private String getRandomFormula()
	{
		String retVal = null;
		int val = Helper.randomIntBetween(0, 3);

		retVal = formulae[val];		
		this.compoundFormula = retVal;

		return retVal;
	}	
	
	/**
	 * @return this questions JSON data
	 */
	@Override
	public String getJson()
	{
		return this.json;
	}

	/**
	 * Go get the answer
	 * @return the solution to the question.
	 */
	@Override
	public String getAnswer()
	{
		String ans = this.calculateAnswer();
		System.out.println("Answer pH = " + ans);
		
		return ans;
	}
	
	/**
	 * Calculate the answer.
	 * @return the final answer.
	 */
	private String calculateAnswer()
	{
		String retVal = "";

		// Worked example: 98.0 g of H2SO4 in 10.0 l gives 0.1 M. A 10 ml sample holds 0.001 mol,
		// and diluting it to 10.0 l gives 0.0001 M. H+ is then 0.0002 M, so the pH is 3.7.
		double masterSolutionMolarity  = calculateMasterSolutionMolarity();
		double dilutedSolutionMolarity = calculateDilutedSolutionMolarity(masterSolutionMolarity);
		
		//Get pH
		double pH = calculateThePH(dilutedSolutionMolarity, this.compoundFormula);

		retVal = String.valueOf(pH);
		
		return retVal;
	}
	
	/**
	 * Calculate the pH level of the given compound.
	 * @param solutionMolarity
	 * @param compound
	 * @return
	 */
	private double calculateThePH(double solutionMolarity, String compound)
	{
		double retVal = 0.0;

		double ionMolarity = solutionMolarity;

		//Concentration of hydrogen ions depends on the acid used
		//and its conentration.
		if(compound.equals(hydroChloricAcid) || compound.equals(sulphuricAcid))		
		{
			//The ionization-level of H2SO4 results in more H+ ions than HCl for
			//the same molarity. 
			if(compound.equals(sulphuricAcid))
			{
				// Each H2SO4 yields two H+, treated as fully dissociated.
				ionMolarity *= 2;
			}
			//-(Log (Molarity of ionization level(above))) = pH
			retVal = -1 * Math.log10(ionMolarity);
			retVal = Helper.roundXToDecimalPoint(retVal, 1);
		}
		else
		{
			//Alkaline.
			//Calc pOH
			retVal = -1 * Math.log10(ionMolarity);
			//14 - pOH = pH
			retVal = 14 - retVal;
			retVal = Helper.roundXToDecimalPoint(retVal, 1);
		}
		
		return retVal;
	}
	
	/**
	 * Calculate the molarity of the diluted solution that will be analysed.
	 * @param masterSolutionMolarity
	 * @return
	 */
	private double calculateDilutedSolutionMolarity(double masterSolutionMolarity)
	{
		double retVal = 0;
		
		//Calculate the number of moles of sampleVolume
		double molesInSample = ((sampleVolume/ 1000) * masterSolutionMolarity);		

		retVal = molesInSample / dilutedSampleFinalVolume;
		
		return retVal;
	}
	
	/**
	 * Calculate the Molarity of the master solution: moles of substance per litre.
	 * 
	 * @return the molarity of the master solution.
	 */
	private double calculateMasterSolutionMolarity()
	{
		double retVal = 0;
		
		double molesOfCompound = calculateMolesOfCompound();
		
		//Divide by the volume in litres.
		retVal = molesOfCompound / masterSolutionVolume;
		
		return retVal;
	}
	
	/**
	 * Moles = mass of compound / molecular mass of compound
	 * @return
	 */
	private double calculateMolesOfCompound()
	{
		double retVal = 0;
		
		// compoundFormula is only set by initialiseJson, so that must run first. Otherwise the
		// lookup returns null and unboxing it throws.
		retVal = this.compoundMass / molecularMasses.get(this.compoundFormula);
		
		return retVal;
	}

	/**
	 * @return the complete description of the question type
	 */
	@Override
	public String getInfo()
	{
		StringBuffer retVal = new StringBuffer();

		StringBuilder sb = new StringBuilder();
		String output = Helper.readFileContent("/resources/ChemistryInfo.html");
		sb.append(output);
		
		retVal.append(sb.toString());

		return retVal.toString();
	}

	@Override
	public QuestionType getQuestionType()
	{
		return QuestionType.Chemistry;
	}

}
