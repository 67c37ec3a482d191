// Stand-in for the host application's tree of layer groups, layers and bookmarks.
package com.talmetra.cemodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.corebounce.lib3d2.state.C3DBookmarks;
import org.corebounce.lib3d2.state.C3DBookmarks.Bookmark;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CEModelLayersBookmarksProvider implements ITreeContentProvider {

	private CEModel model;

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		model = (CEModel) newInput;
	}

	@Override
	public Object[] getElements(Object input) {
		List<Object> elements = new ArrayList<>(Arrays.asList(model.root.getChildren(null)));
		if (!model.getBookmarks().getAll().isEmpty()) {
			elements.add(model.getBookmarks());
		}
		return elements.toArray();
	}

	@Override
	public Object[] getChildren(Object element) {
		return element instanceof CELayerGroup ? ((CELayerGroup) element).getChildren(null) : element instanceof C3DBookmarks ? ((C3DBookmarks) element).getAll().toArray() : new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		if (element instanceof Bookmark) {
			return model.getBookmarks();
		}
		CELayerGroup group = element instanceof CELayer ? ((CELayer) element).getGroup() : element instanceof CELayerGroup ? ((CELayerGroup) element).getParent() : null;
		return group == model.root ? null : group;
	}

	@Override
	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

}
