// Stand-in for the host application's plug-in ids.
package org.corebounce.rcp;

public class IDUtilities {

	public static String id(Class<?> type) {
		return type.getPackageName();
	}

}
