// Stand-in for the host application's shapes.
package com.talmetra.cemodel;

import org.corebounce.lib3d2.C3DBoundingBox;
import org.corebounce.lib3d2.IC3DObject;
import org.corebounce.lib3d2.trans.C3DOrigin;
import org.corebounce.lib3d2.trans.IC3DOriginProvider;

public class CEShape implements IC3DObject, IC3DOriginProvider {

	private final CELayer layer;

	private final String name;

	private final C3DBoundingBox box;

	CEShape(CELayer layer, String name, C3DBoundingBox box) {
		this.layer = layer;
		this.name = name;
		this.box = box;
		layer.getScene3DObjects(CELayer.ALL).add(this);
	}

	public CELayer getLayer() {
		return layer;
	}

	@Override
	public C3DBoundingBox getBoundingBox() {
		return box;
	}

	@Override
	public C3DOrigin getOrigin() {
		return layer.getModel().getOrigin();
	}

	@Override
	public String toString() {
		return name;
	}

}
