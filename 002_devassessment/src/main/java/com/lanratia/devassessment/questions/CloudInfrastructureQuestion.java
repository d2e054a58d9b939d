/*
 * Generates ping statistics for several user tests against eleven regions and asks which two
 * regions are fastest. initialiseJson shuffles the region names, and setupPingRanges gives every
 * region a target ping, with two chosen regions set lower. Each buildRegionData call then emits
 * one user's test, with every region's ping drawn near its target. getAnswer reports the two low
 * regions in alphabetical order, so it must follow initialiseJson.
 */
package com.lanratia.devassessment.questions;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.core.QuestionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudInfrastructureQuestion implements Question,
		QuestionIDBSOnly {

	private static final String sectionStart = "{ \"userName\": \"_username_\", \"pingStats\": [";
	private static final String sectionEnd = "] }";
	private static final String regionSection = "{ \"region\": \"_regionName_\", \"ping\": _pingValue_ }";
	private static final String comma = ",";

	private String json = null;
	/**
	 * Running per-region ping totals across every test record built in one initialiseJson call.
	 */
	private Map<String, Integer> accumPingValues = new HashMap<String, Integer>();
	/**
	 * Positions in shuffledRegions, not in regionNames, of the two regions given low targets.
	 */
	private int lowestRegion01;
	private int lowestRegion02;
	private Map<String, Integer> targetPingValues = new HashMap<String, Integer>();
	private List<String> shuffledRegions = new ArrayList<String>();

	private static String[] userNames = new String[] { "Carly", "Belinda",
			"Suzanne", "Siobhan", "Martin", "Tomas", "Sima", "Wayne", "Lacie",
			"Evie", "Mellisa", "Sandra", "Annice", "Cathy", "Elizabeth",
			"Richard", "Rebecca", "William", "Christian", "Carlena" };

	private static String[] regionNames = new String[] { "Oregon",
			"Canada Central", "Northern California", "Dublin", "Singapore",
			"Shanghai", "Tokyo", "Ohio", "Manilla", "Seoul", "Wellington" };

	@Override
	public void initialiseJson() {
		shuffledRegions = new ArrayList<String>(Arrays.asList(regionNames));
		Collections.shuffle(shuffledRegions);
		// Must come after the shuffle, because targets are keyed by shuffledRegions entries.
		setupPingRanges();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		int numberOfTests = Helper.randomIntBetween(4, 9);
		for (int i = 0; i < numberOfTests; i++) {
			String regionData = buildRegionData();
			sb.append(regionData);
			sb.append(comma);
		}
		// Removes the comma after the last test record.
		sb.setLength(sb.length() - 1);
		sb.append("]");
		json = sb.toString();
	}

	private void setupPingRanges() {
		// Passing -1 means no exclusion; the second draw excludes the first, so the two low
		// regions always differ.
		lowestRegion01 = getRandomRegion(-1);
		lowestRegion02 = getRandomRegion(lowestRegion01);
		// One offset shared by all regions moves the overall latency while keeping the gap between
		// low and ordinary targets.
		int varianceFactor = Helper.randomIntBetween(1, 30);
		for (int i = 0; i < regionNames.length; i++) {
			int rndPingValue = 0;
			if (i == lowestRegion01 || i == lowestRegion02) {
				// Low targets fall between 7 and 15, and the rest between 25 and 90, both shifted
				// by the same varianceFactor.
				rndPingValue = Helper.randomIntBetween(7 + varianceFactor, 15 + varianceFactor);
			} else {
				rndPingValue = Helper.randomIntBetween(25 + varianceFactor, 90 + varianceFactor);
			}
			targetPingValues.put(shuffledRegions.get(i), rndPingValue);
		}
	}

	private String buildRegionData() {
		StringBuffer sb = new StringBuffer();
		int rndIndex = Helper.randomIntBetween(0, userNames.length - 1);
		String userNameStr = sectionStart.replace("_username_",
				userNames[rndIndex]);
		sb.append(userNameStr);
		for (int i = 0; i < regionNames.length; i++) {
			int regionTargetPingValue = targetPingValues.get(shuffledRegions.get(i));
			// Each sample lies within 7 of its region's target. A low region therefore reads at
			// most 22 above the offset and an ordinary one at least 18 above it, so single records
			// can overlap; the separation lies in the targets.
			int rndPingValue = Helper.randomIntBetween(regionTargetPingValue - 7, regionTargetPingValue + 7 );
			addToPingValues(shuffledRegions.get(i), rndPingValue);
			String regionStr = regionSection.replace("_regionName_",
					shuffledRegions.get(i));
			regionStr = regionStr.replace("_pingValue_",
					String.valueOf(rndPingValue));
			sb.append(regionStr).append(comma);
		}
		sb.setLength(sb.length() - 1);
		sb.append(sectionEnd);
		return sb.toString();
	}

	private void addToPingValues(String region, int rndPingValue) {
		Integer val = accumPingValues.get(region);
		if (val == null) {
			val = rndPingValue;
		} else {
			val += rndPingValue;
		}
		accumPingValues.put(region, val);
	}

	private int getRandomRegion(int excludedIndex) {
		int retVal = 0;
		retVal = Helper.randomIntBetween(0, regionNames.length - 1);
		// With eleven regions there is always another index to draw, so the loop ends once a
		// different one comes up.
		while (excludedIndex != -1 && retVal == excludedIndex) {
			retVal = Helper.randomIntBetween(0, regionNames.length - 1);
		}
		return retVal;
	}

	@Override
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		String output = Helper
				.readFileContent("/resources/CloudInfrastructureInfo.html");
		sb.append(output);
		return sb.toString();
	}

	@Override
	public String getJson() {
		return json;
	}

	@Override
	public String getAnswer() {
		StringBuffer sb = new StringBuffer();
		String reg1String = shuffledRegions.get(lowestRegion01);
		String reg2String = shuffledRegions.get(lowestRegion02);
		// compareTo orders by character codes, so Dublin and Ohio give "Dublin : Ohio" whichever
		// of the two was drawn first.
		if (reg1String.compareTo(reg2String) <= 0) {
			sb.append(reg1String).append(" : ").append(reg2String);
		} else {
			sb.append(reg2String).append(" : ").append(reg1String);
		}
		return sb.toString();
	}

	@Override
	public QuestionType getQuestionType() {
		return QuestionType.CloudInfrastructure;
	}
}
