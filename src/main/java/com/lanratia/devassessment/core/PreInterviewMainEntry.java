/*
 * Serves as the program entry point, creating a TestManager and starting it through runIt.
 */
package com.lanratia.devassessment.core;

import com.lanratia.devassessment.harness.TestManager;

public class PreInterviewMainEntry {

	public static void main(String[] args) {

		TestManager manager = new TestManager();

		manager.runIt();
	}
	
}
