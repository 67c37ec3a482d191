// Stand-in for the host application's import parameters.
package com.talmetra.cemodel;

import com.talmetra.coords.CoordSys;

import org.corebounce.collections.Tuple2;
import org.corebounce.lib3d2.C3DBoundingBox;

public interface IImportParams {

	Object get(String name);

	Tuple2<C3DBoundingBox, CoordSys> getBoundingBoxAndCoordSys();

}
