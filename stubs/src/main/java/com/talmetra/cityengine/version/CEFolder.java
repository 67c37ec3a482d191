// Stand-in for the host application's project folders: a project is the folder above the scenes/ folder of its scenes.
package com.talmetra.cityengine.version;

import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;

import java.io.File;

public enum CEFolder {

	SCENES;

	public static File getCurrentProject() {
		return getProject(CEModelProvider.getDefault().getCurrentModel());
	}

	public static File getProject(CEModel model) {
		return model.getFile().getAbsoluteFile().getParentFile().getParentFile();
	}

}
