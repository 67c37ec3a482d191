// Stand-in for the host application's model copying.
package com.talmetra.cemodel;

import com.talmetra.cemodel.environment.CEEnvironmentLayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.corebounce.lib3d2.C3DBoundingBox;

public class CEModelUtilities {

	public static void copyObjectsAndLayersWithHierarchy(CEModel to, String prefix, boolean clone, Object[] items, CEModelTreeAdapter from) {
		double[] source = new double[3];
		double[] target = new double[3];
		to.getOrigin().getOffset(target);
		Map<CELayer, CELayer> copies = new HashMap<>();
		for (Object item : items) {
			CELayer layer = item instanceof CEShape ? ((CEShape) item).getLayer() : item instanceof CELayer ? (CELayer) item : null;
			if (layer == null) {
				continue;
			}
			layer.getModel().getOrigin().getOffset(source);
			CELayer copy = copies.computeIfAbsent(layer, l -> {
				CELayerGroup group = to.root.group(l.getGroup().path(from.getRoot()));
				return l instanceof CEEnvironmentLayer ? new CEEnvironmentLayer(to, group, prefix + l) : new CELayer(to, group, prefix + l, l.getVariant());
			});
			for (CEShape shape : item == layer ? layer.getScene3DObjects(CELayer.ALL) : List.of((CEShape) item)) {
				C3DBoundingBox box = new C3DBoundingBox();
				box.add(shape.getBoundingBox());
				box.relocate((float) (source[0] - target[0]), (float) (source[1] - target[1]), (float) (source[2] - target[2]));
				new CEShape(copy, shape.toString(), box);
			}
		}
	}

}
