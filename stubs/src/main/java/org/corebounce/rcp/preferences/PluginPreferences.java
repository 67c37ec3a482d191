// Stand-in for the host application's plug-in preferences, over java.util.prefs.
package org.corebounce.rcp.preferences;

import java.util.prefs.Preferences;

import org.corebounce.rcp.IDUtilities;
import org.eclipse.core.runtime.Plugin;

public class PluginPreferences {

	private final Preferences node;

	private PluginPreferences(Preferences node) {
		this.node = node;
	}

	public static PluginPreferences get(Plugin plugin) {
		return new PluginPreferences(Preferences.userRoot().node(IDUtilities.id(plugin.getClass())));
	}

	public String getString(String key) {
		return node.get(key, "");
	}

	public void setValue(String key, String value) {
		node.put(key, value);
	}

}
