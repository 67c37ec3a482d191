// Stand-in for the host application's camera states.
package org.corebounce.lib3d2.state;

public class C3DCameraState {

	private final String name;

	public C3DCameraState(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

}
