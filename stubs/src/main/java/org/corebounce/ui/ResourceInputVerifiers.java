// Stand-in for the host application's input verifiers: a refusing verifier sets doit to false and puts its message in the event's text.
package org.corebounce.ui;

import java.util.function.Predicate;

import org.eclipse.core.runtime.Path;
import org.eclipse.swt.events.VerifyListener;

public class ResourceInputVerifiers {

	public static VerifyListener verifier(Predicate<String> valid, String message) {
		return e -> {
			if (!valid.test(e.text)) {
				e.doit = false;
				e.text = message;
			}
		};
	}

	public static VerifyListener validFileExtension(String extension) {
		return verifier(text -> text.endsWith("." + extension), "The file name must end in ." + extension + ".");
	}

	public static VerifyListener validPath(String path) {
		return verifier(text -> Path.ROOT.isValidPath(path), "The path is not valid.");
	}

}
