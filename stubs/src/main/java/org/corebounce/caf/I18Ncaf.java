// Stand-in for the host application's text lookup.
package org.corebounce.caf;

public class I18Ncaf {

	public static String flagText(String key) {
		return "!" + key + "!";
	}

}
