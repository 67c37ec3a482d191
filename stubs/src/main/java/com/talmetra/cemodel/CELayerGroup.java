// Stand-in for the host application's layer groups.
package com.talmetra.cemodel;

import java.util.ArrayList;
import java.util.List;

public class CELayerGroup {

	private final String name;

	private final CELayerGroup parent;

	final List<Object> children = new ArrayList<>();

	CELayerGroup(String name, CELayerGroup parent) {
		this.name = name;
		this.parent = parent;
		if (parent != null) {
			parent.children.add(this);
		}
	}

	public CELayerGroup getParent() {
		return parent;
	}

	public Object[] getChildren(Object element) {
		return children.toArray();
	}

	CELayerGroup group(String path) {
		if (path == null) {
			return this;
		}
		String[] names = path.split("/", 2);
		CELayerGroup child = null;
		for (Object object : children) {
			if (object instanceof CELayerGroup && object.toString().equals(names[0])) {
				child = (CELayerGroup) object;
			}
		}
		if (child == null) {
			child = new CELayerGroup(names[0], this);
		}
		return child.group(names.length > 1 ? names[1] : null);
	}

	String path(CELayerGroup root) {
		return this == root ? null : parent == root ? name : parent.path(root) + "/" + name;
	}

	@Override
	public String toString() {
		return name;
	}

}
