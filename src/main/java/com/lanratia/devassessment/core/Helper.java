package com.lanratia.devassessment.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

//@formatter:off
public class Helper {


	private static long lastRandTime = 0L;
	private static long[] primes = new long[] { 2747, 47, 2871, 79, 2009, 17, 2176, 73, 2699, 5 };
	private static Random rnd = new Random(System.currentTimeMillis());


	private static Random getRnd() {

		// reseed at most every 10 seconds
		if ((lastRandTime + 10000) < System.currentTimeMillis()) {

			// acts as the seed...
			final long timeInMillis = System.currentTimeMillis();
			lastRandTime = timeInMillis;

			String timeMilliStr = String.valueOf(timeInMillis);

			String charStr = timeMilliStr.substring(timeMilliStr.length() - 1);

			// The last decimal digit is 0 to 9, so primes must keep exactly ten entries.
			final int index = Integer.parseInt(charStr);

			long seed = timeInMillis / primes[index];

			rnd = new Random(seed);
		}

		return rnd;
	}

	/**
	 * Provides a random int between a lower and an upper boundary
	 */
	public static int randomIntBetween(int lower, int upper) {

		int retVal = 0;

		// Incrementing upper makes it inclusive. Example: (3, 13) gives nextInt(11) + 3, so 3 to
		// 13.
		if (lower == ++upper) {
			return lower;
		}

		if (lower > upper) {
			int temp = lower;
			lower = upper;
			upper = temp;
		}

		final int highEnd = upper - lower;

		// Returns a pseudo-random value between 0 (inclusive) and the
		// specified value (exclusive), drawn from this random number
		// generator's sequence
		retVal = getRnd().nextInt(highEnd);

		retVal += lower;

		return retVal;
	}

	public static double randomDoubleBetween(double lower, double upper) {

		double retVal = 0d;

		if (lower == upper) {
			// same value!
			return lower;
		}

		if (lower > upper) {
			double temp = lower;
			lower = upper;
			upper = temp;
		}

		// nextFloat is in [0, 1), so the result can equal lower but not upper.
		retVal = (upper - lower) * getRnd().nextFloat() + lower;

		return retVal;
	}

	/**
	 * Rounds a double value to a specified number of decimal places.
	 */
	public static double roundXToDecimalPoint(double toRound, int decimalPlaces) {

		double retVal = 0d;

		double tens = Math.pow(10d, decimalPlaces);

		// Example: 1.2345 to 2 places gives round(123.45) = 123, then 1.23.
		retVal = Math.round(toRound * tens) / tens;

		return retVal;
	}

	public static String readFileContent(String filePath) {

		// A null or empty path returns this empty string.
		String retVal = "";

		if((filePath != null) && (!filePath.isEmpty())){

		InputStream input = Helper.class.getResourceAsStream(filePath);

		StringBuffer sb = new StringBuffer();

		try {

			int avail = 0;

			if (input != null) {

				if ((avail = input.available()) > 0) {

					do {

						byte[] bytes = new byte[avail];

						input.read(bytes);

						sb.append(new String(bytes));

						avail = input.available();

					} while (avail > 0);
				}

				retVal = sb.toString();

				if (input != null) {
					input.close();
				}

			} else {
				throw new IOException();
			}

		} catch (IOException e) {

			// A missing resource yields this text as the content rather than an exception.
			retVal = "IOException caught: output txt unavailable for: " + filePath;

		}
		}

		return retVal;
	}

}
