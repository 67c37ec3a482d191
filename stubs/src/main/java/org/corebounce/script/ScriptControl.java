// Stand-in for the host application's script engine, which the stand-in does not have.
package org.corebounce.script;

public class ScriptControl {

	public static boolean isSWTScriptExecution() {
		return false;
	}

}
