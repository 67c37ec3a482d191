// Stand-in for the host application's scene model.
package com.talmetra.cemodel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.corebounce.lib3d2.state.C3DBookmarks;
import org.corebounce.lib3d2.state.C3DCameras;
import org.corebounce.lib3d2.trans.C3DOrigin;

public class CEModel {

	public static class UserDoesntWantACoordinateSystemException extends Exception {
	}

	public static class Selection {

		private final Set<Object> selected = new LinkedHashSet<>();

		public Set<Object> getSelectedObjectsSet() {
			return selected;
		}

		public Object[] getSelectedObjects() {
			return selected.toArray();
		}

	}

	private final File file;

	private final C3DOrigin origin = new C3DOrigin();

	private final CEVariants variants = new CEVariants();

	private final List<CELayer> layers = new ArrayList<>();

	final CELayerGroup root = new CELayerGroup(null, null);

	private final Selection selection = new Selection();

	private final C3DBookmarks bookmarks = new C3DBookmarks();

	private final C3DCameras cameras = new C3DCameras();

	boolean relocatable = true;

	public CEModel(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public C3DOrigin getOrigin() {
		return origin;
	}

	public CEVariants getVariants() {
		return variants;
	}

	public List<CELayer> getLayers() {
		return layers;
	}

	public Selection getSelectionProvider() {
		return selection;
	}

	public C3DBookmarks getBookmarks() {
		return bookmarks;
	}

	public C3DCameras getCameras() {
		return cameras;
	}

	public void preventRelocate() {
		relocatable = false;
	}

	public void allowRelocate(boolean now) {
		relocatable = true;
	}

	public void dispose() {
		layers.clear();
		root.children.clear();
		selection.selected.clear();
		bookmarks.getAll().clear();
	}

	public static CEModelTreeAdapter getCEModelTreeAdapter(CEModel model) {
		return new CEModelTreeAdapter(model.root);
	}

}
