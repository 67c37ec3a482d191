// Stand-in for the host application's managed widgets.
package org.corebounce.ui;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Widget;

public class Managed<T> {

	private T value;

	public T get() {
		return value;
	}

	public void set(T value) {
		this.value = value;
	}

	public boolean isDisposed() {
		return value == null || (value instanceof Viewer ? ((Viewer) value).getControl() : (Widget) value).isDisposed();
	}

}
