// Stand-in for the host application's scene tree.
package com.talmetra.cemodel;

public class CEModelTreeAdapter {

	private final CELayerGroup root;

	CEModelTreeAdapter(CELayerGroup root) {
		this.root = root;
	}

	public CELayerGroup getRoot() {
		return root;
	}

}
