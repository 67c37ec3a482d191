// Stand-in for the host application's field flags.
package org.corebounce.caf;

public class Flags {

	public enum Flag {
		FS_FILE_OPEN
	}

}
