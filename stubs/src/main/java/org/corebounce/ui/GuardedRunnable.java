// Stand-in for the host application's guarded runnables: skipped once a guard widget is disposed.
package org.corebounce.ui;

import org.corebounce.rcp.Log;
import org.eclipse.swt.widgets.Widget;

public abstract class GuardedRunnable implements Runnable {

	private final Widget[] guards;

	public GuardedRunnable() {
		this(new Widget[0]);
	}

	public GuardedRunnable(Widget[] guards) {
		this.guards = guards;
	}

	@Override
	public void run() {
		for (Widget guard : guards) {
			if (guard.isDisposed()) {
				return;
			}
		}
		try {
			runGuarded();
		}
		catch (Throwable ex) {
			Log.get(this).severe(ex.getMessage(), ex);
		}
	}

	protected abstract void runGuarded() throws Throwable;

}
