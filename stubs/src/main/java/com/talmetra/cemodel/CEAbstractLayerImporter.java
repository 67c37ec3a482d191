// Stand-in for the host application's layer importers.
package com.talmetra.cemodel;

import java.util.List;

import org.corebounce.lib3d2.C3DBoundingBox;
import org.corebounce.math.Vector3D;
import org.corebounce.rcp.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class CEAbstractLayerImporter {

	protected static final String WOBBLE_MSG = "Import refused: the scene would grow so large that its objects would wobble.";

	private final String typeLabel;

	public CEAbstractLayerImporter(String typeLabel) {
		this.typeLabel = typeLabel;
	}

	public String getTypeLabel() {
		return typeLabel;
	}

	public ImageDescriptor getImage() {
		return null;
	}

	public abstract String[] getExtensions();

	public abstract List<? extends CELayer> importLayers(CEModel model, IImportParams params, IProgressMonitor monitor) throws Exception;

	protected C3DBoundingBox computeNewModelBBox(CEModel model, Vector3D offset, C3DBoundingBox bbox) {
		C3DBoundingBox result = new C3DBoundingBox();
		if (bbox != null) {
			result.add(bbox);
			result.relocate((float) offset.x, (float) offset.y, (float) offset.z);
		}
		C3DBoundingBox content = new C3DBoundingBox();
		model.getLayers().forEach(layer -> layer.getScene3DObjects(CELayer.ALL).forEach(shape -> content.add(shape.getBoundingBox())));
		double[] origin = new double[3];
		model.getOrigin().getOffset(origin);
		content.relocate((float) origin[0], (float) origin[1], (float) origin[2]);
		result.add(content);
		return result.isEmpty() ? null : result;
	}

	protected void warnForImportFailure(String message) {
		Log.get(this).warning(message);
	}

	protected void adjustOrigin(CEModel model, C3DBoundingBox bbox) {
		if (model.relocatable && bbox != null && model.getLayers().stream().allMatch(layer -> layer.getScene3DObjects(CELayer.ALL).isEmpty())) {
			model.getOrigin().setOffset(new double[] { (bbox.min[0] + bbox.max[0]) / 2, (bbox.min[1] + bbox.max[1]) / 2, (bbox.min[2] + bbox.max[2]) / 2 });
		}
	}

}
