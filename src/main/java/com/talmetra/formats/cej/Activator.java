/*
 * Plugin activator that holds a shared Log and a static instance. The constructor registers itself
 * as that instance, and getDefault creates one on demand, with a warning on stderr, if none was
 * constructed yet.
 */
package com.talmetra.formats.cej;

import org.corebounce.rcp.IDUtilities;
import org.corebounce.rcp.Log;
import org.eclipse.core.runtime.Plugin;

public class Activator extends Plugin {
	
	public static final String ID = IDUtilities.id(Activator.class);

	public Log log;

	public Activator() {
		this.log = Log.get(this);
		setPlugin(this);
	}
	
	private static Activator plugin;

	private static void setPlugin(Activator plugin) {
		Activator.plugin = plugin;
	}

	public static Activator getDefault() {
		if (plugin == null) {
			System.err.println(Activator.class.getName() + ".getDefault called before plugin initialization.");
			setPlugin(new Activator());
		}
		return plugin;
	}

}
