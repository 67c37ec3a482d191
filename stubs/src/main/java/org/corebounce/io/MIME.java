// Stand-in for the host application's MIME types.
package org.corebounce.io;

import java.util.Map;

public class MIME {

	private static final Map<String, String[]> EXTENSIONS = Map.of("application/x-ce-journal", new String[] { "cej" });

	public static String[] getExtensionsForWithoutDot(String mime) {
		return EXTENSIONS.get(mime);
	}

}
