// Stand-in for the host application's file handle.
package org.corebounce.io;

import java.io.File;

public record XFile(File file) {

	public String getName() {
		return file.getName();
	}

	public static File getFile(XFile file) {
		return file.file;
	}

}
