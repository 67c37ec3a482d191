// Stand-in for the host application's workspace, which runs only inside the host's OSGi: files are plain java.io files.
package org.corebounce.io;

import java.io.File;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.Path;

public class WorkspaceResources {

	public static IWorkspaceRoot getWorkspaceRoot() {
		return null;
	}

	public static IFile getFile(File file) {
		Path location = new Path(file.getAbsolutePath());
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (proxy, method, args) -> switch (method.getName()) {
			case "getLocation" -> location;
			case "getName" -> file.getName();
			case "exists" -> file.exists();
			case "equals" -> args[0] instanceof IFile && location.equals(((IFile) args[0]).getLocation());
			case "hashCode" -> location.hashCode();
			case "toString" -> location.toString();
			// Any other IFile method throws UnsupportedOperationException here, whereas Eclipse
			// workspace files implement the full interface, getContents included.
			default -> throw new UnsupportedOperationException(method.getName());
		});
	}

}
