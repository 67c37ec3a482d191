// Stand-in for the host application's camera bookmarks.
package org.corebounce.lib3d2.state;

import java.util.ArrayList;
import java.util.List;

import org.corebounce.lib3d2.state.C3DCameras.Camera;

public class C3DBookmarks {

	public static class Bookmark extends C3DCameraState {

		private Camera parentCamera;

		public Bookmark(String name) {
			super(name);
		}

		public Camera getParentCamera() {
			return parentCamera;
		}

		public void setParentCamera(Camera parentCamera) {
			this.parentCamera = parentCamera;
		}

	}

	private final List<Bookmark> bookmarks = new ArrayList<>();

	public List<Bookmark> getAll() {
		return bookmarks;
	}

	public C3DCameraState addState(String name, C3DCameraState state) {
		Bookmark bookmark = new Bookmark(name);
		bookmarks.add(bookmark);
		return bookmark;
	}

	@Override
	public String toString() {
		return "Bookmarks";
	}

}
