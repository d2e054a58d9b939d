package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.core.QuestionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 
Calculate the numeric value of the dot product (sometimes called scalar product or inner product) given 2 vectors of equal lengths (vec01 and vec02). 
 
The result should be encoded in the base specified by answerInBase.  

*/
public class MathematicsQuestion implements Question, QuestionIDBSOnly {	    
    private String json = null;
    
    private int vectorSize;
    private int vec01Base;
    private int vec02Base;
    private int answerBase;
    private List<Integer> vec01Base10 = new ArrayList<>();
    private List<Integer> vec02Base10 = new ArrayList<>();
    
    private Map<String, String> encodingMap = new HashMap<>();
    
    private static String vector01Name = "vector01";
    private static String vector02Name = "vector02";
    private static String answerBaseLabel = "answerInBase";

	@Override
	public void initialiseJson() {
		StringBuffer sb = new StringBuffer();
        
        vectorSize = Helper.randomIntBetween(2, 25);
        
        vec01Base = Helper.randomIntBetween(2, 9);
        vec02Base = Helper.randomIntBetween(2, 9);
        
        sb.append("{");
        
        String numericAlphaMappingJson = generateNumericAlphaMapping("alpha");
        sb.append(numericAlphaMappingJson);
        
        String vector01Json = generateVectorJson(vector01Name, vec01Base, vec01Base10);        
        sb.append(vector01Json);
        
        String vector02Json = generateVectorJson(vector02Name, vec02Base, vec02Base10);
        sb.append(",").append(vector02Json).append(",");
        
        String answerBaseJson = answerJson(answerBaseLabel);
        sb.append(answerBaseJson);
        
        sb.append("}");
        
        json = sb.toString();
	}
	
	// e.g. "numericAlphaMapping": { "alpha": [ "0:X", "1:b", ... ]},
	private String generateNumericAlphaMapping(String arrayLabel) {
		StringBuffer sb = new StringBuffer();
		sb.append("\"numericAlphaMapping\": { ");
		sb.append("\"").append(arrayLabel).append("\": [");

		String numericMapping = generateRandomNumericMapping(); 
		createEncodingMap(numericMapping);

		sb.append(numericMapping);

		sb.append("]},");
		
		return sb.toString();
	}
	
	//Creates a map of [key, Value] as (0: U)
	private void createEncodingMap(String numericMapping) {
		Set<String> charSetCheck = new HashSet<>();
		
		numericMapping = numericMapping.replaceAll("\"", "");
		
		// Set up the encoding map of 0 to 9 to random alpha, there can be no duplicates in the alpha set
		String[] bits = numericMapping.split(",");
		for(String bit : bits) {
			bit = bit.trim();
			String numeric = bit.substring(0, 1);
			String letter  = bit.substring(2, 3);
			charSetCheck.add(letter);
			encodingMap.put(numeric, letter);
		}
	}
	
	/*
	 * Maps each digit 0-9 to a distinct random letter, e.g. "0:X","1:b",...
	 * */
	private String generateRandomNumericMapping() {
		StringBuffer sb = new StringBuffer();
		
		ArrayList<String> chars = new ArrayList<>(10);
		for(int i=0; i<10; i++) {
			int rndAsciiValue = -1;
			String ch = String.valueOf((char)rndAsciiValue); // make sure this loops at least once
			while(rndAsciiValue == -1  											 // ASCII value must *never* be -1
					|| chars.contains(ch) 
					|| (rndAsciiValue >= 91 && rndAsciiValue <= 96)) { 		     // exclude characters ' [ ' to ' ` '
				
				rndAsciiValue =	Helper.randomIntBetween(65, 122); 				 // we need A-Z and a-z only
				ch = String.valueOf((char)rndAsciiValue);
			}
			chars.add( ch );
		}
		
		for(int i=0; i<chars.size(); i++) {
			String ch = chars.get(i);
			sb.append("\"").append(i).append(":").append(ch).append("\",");
		}

		//remove last ',' character
		sb.setLength(sb.length() -1);
		
		return sb.toString();
	}
	
	private String generateVectorJson(String vectorName, int base, List<Integer> vectorBase10) {
        StringBuffer sb = new StringBuffer();
        boolean shouldEncode = false;
        sb.append("\"").append(vectorName).append("\"");
        sb.append(": { ");
        sb.append("\"base\" : ").append(base).append(",");
        shouldEncode = randomShouldEncode();
        if(shouldEncode) {
        	sb.append("\"encoded\" : ").append("true").append(",");
        }
        else {
        	sb.append("\"encoded\" : ").append("false").append(",");
        }
        sb.append("\"values\" : [");
        List<String> values = generateVectorValues(base, vectorSize, vectorBase10, shouldEncode);
        for(String val : values) {
            sb.append("\"").append(val).append("\",");
        }
        // remove last ','
        sb.setLength(sb.length()-1);
        sb.append("] }");
        return sb.toString();
	}
	
	private boolean randomShouldEncode() {
		int x = Helper.randomIntBetween(1, 10);
		if(x <= 5)
			return true;
		
		return false;
	}
	
	private String answerJson(String label) {
		StringBuffer sb = new StringBuffer();
		answerBase = Helper.randomIntBetween(2, 9);
        sb.append("\"").append(label).append("\":").append(answerBase);
        return sb.toString();
	}
	
	
	private List<String> generateVectorValues(int base, int size, List<Integer> vectorBase10, boolean shouldEncode) {
        List<String> retVal = new ArrayList<>();
        for(int i=0; i<size; i++) {
            int val = Helper.randomIntBetween(2, 19);
            vectorBase10.add(val);
            String valInBase = Integer.toString(val, base);
            retVal.add(valInBase);
        }
        
        if(shouldEncode) {
        	//retVal - encode each value
        	retVal = encodeValues(retVal);
        }
        
        return retVal;
	}
	
	// for each string, substitute each digit with its mapped letter
	private List<String> encodeValues(List<String> vector) {
		List<String> retVal = new ArrayList<String>(vector.size());
				
		for(String value : vector) {
			StringBuffer encodedValue = new StringBuffer();
			
			//break into characters
			for(int i=0; i< value.length(); i++) {
				
				String ch = String.valueOf( value.charAt(i) );
				String encodedCh = encodingMap.get(ch);
				encodedValue.append(encodedCh);
			}
			
			retVal.add( encodedValue.toString() );
		}
		
		return retVal;
	}
	
						
	@Override
	public String getInfo() {
		//Get the contents of MathematicsInfo.html from resources
		StringBuffer sb = new StringBuffer();
		
		String output = Helper.readFileContent("/resources/MathematicsInfo.html");
		sb.append(output);
		
        return sb.toString();
	}
	
	@Override
	public String getJson() {
	    return json;
	}

	@Override
	public String getAnswer() {
		// multiply each vector component
		long dotProduct = 0;
		for(int i=0; i< vec01Base10.size(); i++) {
			long vector01Val = vec01Base10.get(i);
			long vector02Val = vec02Base10.get(i);
			
			dotProduct += (vector01Val * vector02Val);
		}

		String targetBaseVal = Long.toString(dotProduct, answerBase);
		return targetBaseVal;
	}
	
	@Override
	public QuestionType getQuestionType() {
	    return QuestionType.Mathematics;
	}

}
