// Stand-in for the host application's environment layers (sky, light).
package com.talmetra.cemodel.environment;

import com.talmetra.cemodel.CELayer;
import com.talmetra.cemodel.CELayerGroup;
import com.talmetra.cemodel.CEModel;

public class CEEnvironmentLayer extends CELayer {

	public CEEnvironmentLayer(CEModel model, CELayerGroup group, String name) {
		super(model, group, name, 0);
	}

}
