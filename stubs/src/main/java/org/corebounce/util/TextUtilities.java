// Stand-in for the host application's text helpers.
package org.corebounce.util;

import java.util.Arrays;

public class TextUtilities {

	public static String makeUniqueByNumber(String name, String[] taken) {
		int number = 1;
		while (Arrays.asList(taken).contains(name + number)) {
			number++;
		}
		return name + number;
	}

}
