// Stand-in for the host application's scene editor.
package com.talmetra.ceui.editors;

import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;

public class CEModelEditor {

	private final CEModel model;

	private CEModelEditor(CEModel model) {
		this.model = model;
	}

	public static CEModelEditor getCurrentCEEditor() {
		CEModel model = CEModelProvider.getDefault().getCurrentModel();
		return model == null ? null : new CEModelEditor(model);
	}

	public CEModel getModel() {
		return model;
	}

}
