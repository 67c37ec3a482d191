/*
 * Import parameters for CEJ files. Their entry under CEJ_IMPORT_SELECTION holds the objects and
 * layers checked on the import page. compBoundingBoxAndCoordSys turns that selection into one
 * bounding box shifted by the scene origin, and it reports no coordinate system.
 */
package com.talmetra.formats.cej;

import com.talmetra.cemodel.CELayer;
import com.talmetra.ceui.wizards.CEImportParams;
import com.talmetra.coords.CoordSys;

import java.util.ArrayList;
import java.util.List;

import org.corebounce.caf.Flags;
import org.corebounce.collections.CollectionUtilities;
import org.corebounce.collections.Tuple2;
import org.corebounce.io.MIME;
import org.corebounce.lib3d2.C3DBoundingBox;
import org.corebounce.lib3d2.IC3DObject;
import org.corebounce.lib3d2.trans.C3DOrigin;
import org.corebounce.lib3d2.trans.IC3DOriginProvider;

public class CEJImportParams extends CEImportParams {

	private static final long serialVersionUID = 963388321928997987L;

	public CEJImportParams() {
		super(Flags.Flag.FS_FILE_OPEN, new Class[] { Object[].class });
		
		// The file field accepts the extensions registered for the application/x-ce-journal MIME
		// type.
		getFieldInfo("File").set(Flags.Flag.FS_FILE_OPEN, MIME.getExtensionsForWithoutDot("application/x-ce-journal"));
	}

	@Override
	public Tuple2<C3DBoundingBox, CoordSys> compBoundingBoxAndCoordSys() {
		List<IC3DObject> selection = new ArrayList<>();
		
		// Each layer is expanded into its scene objects, and entries of any other type are
		// skipped.
		for (Object object : (Object[]) get(CEJImporter.CEJ_IMPORT_SELECTION))
		{
			if (object instanceof IC3DObject) selection.add((IC3DObject) object);
			else if (object instanceof CELayer) {
				CELayer layer = (CELayer) object;
				CollectionUtilities.addAll(selection, layer.getScene3DObjects(CELayer.ALL));
			}
		}
		// An empty selection yields null instead of an empty box.
		if (selection.isEmpty()) return null;

		// Extract CEModel origin from input...
		C3DOrigin origin = selection.
			stream().
			filter(IC3DOriginProvider.class::isInstance).
			map(IC3DOriginProvider.class::cast).
			map(oc -> oc.getOrigin()).
			findFirst().orElse(null);

		C3DBoundingBox bb = new C3DBoundingBox();
		for (IC3DObject object : selection) {
			bb.add(object.getBoundingBox());
		}
		
		if (origin != null) {
			double[] offset = new double[3];
			origin.getOffset(offset);
			// The double offset is narrowed to float, so large values round: 1234567.89 becomes
			// 1234567.875.
			bb.relocate((float)offset[0], (float)offset[1], (float)offset[2]);
		}
		
		// no coordinate system is reported
		return new Tuple2<>(bb, null);
	}

}
