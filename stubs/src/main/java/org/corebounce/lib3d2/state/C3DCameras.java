// Stand-in for the host application's cameras.
package org.corebounce.lib3d2.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class C3DCameras {

	public enum Defaults {
		Perspective
	}

	public static class Camera extends C3DCameraState {

		public Camera(String name) {
			super(name);
		}

	}

	private final Map<String, Camera> cameras = new LinkedHashMap<>();

	public C3DCameras() {
		add(Defaults.Perspective.name());
	}

	public Camera add(String name) {
		return cameras.computeIfAbsent(name, Camera::new);
	}

	public C3DCameraState getNoAdd(String name) {
		return cameras.get(name);
	}

	public Collection<Camera> getAll() {
		return cameras.values();
	}

}
