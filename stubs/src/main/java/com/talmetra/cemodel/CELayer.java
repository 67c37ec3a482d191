// Stand-in for the host application's layers.
package com.talmetra.cemodel;

import java.util.ArrayList;
import java.util.List;

public class CELayer {

	public static final int ALL = -1;

	private final CEModel model;

	private final CELayerGroup group;

	private final String name;

	private final List<CEShape> shapes = new ArrayList<>();

	private long variant;

	public CELayer(CEModel model, CELayerGroup group, String name, long variant) {
		this.model = model;
		this.group = group;
		this.name = name;
		this.variant = variant;
		model.getLayers().add(this);
		group.children.add(this);
	}

	public CEModel getModel() {
		return model;
	}

	public CELayerGroup getGroup() {
		return group;
	}

	public long getVariant() {
		return variant;
	}

	public void setVariant(long variant) {
		this.variant = variant;
	}

	public List<CEShape> getScene3DObjects(int filter) {
		return shapes;
	}

	@Override
	public String toString() {
		return name;
	}

}
