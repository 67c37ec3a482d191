// Stand-in for the host application's control decorations.
package org.corebounce.caf;

public enum ControlDecorations {

	BROWSE("Browse...");

	public final String text;

	private ControlDecorations(String text) {
		this.text = text;
	}

}
