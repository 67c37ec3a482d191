/*
 * Import wizard for CEJ files that uses the layer importer registered for cej. Its
 * CEJImportWizardPage is built from the superclass's extensions, the importer's label and image,
 * and the shared parameters. It reports no support for headless execution.
 */
package com.talmetra.formats.cej;

import com.talmetra.cemodel.CELayerFactory;
import com.talmetra.cemodel.CEModel;
import com.talmetra.ceui.wizards.CELayerImportWizard;
import com.talmetra.ceui.wizards.CELayerImportWizardPage;

public class CEJImportWizard extends CELayerImportWizard<CEJImportParams> {
	
	public CEJImportWizard() {
		super(CELayerFactory.getImporter("cej"), CEJImportParams.class);
	}

	@Override
	protected CELayerImportWizardPage<CEJImportParams> newImportPage() throws Exception, CEModel.UserDoesntWantACoordinateSystemException {
		return new CEJImportWizardPage(
				extensions, 
				I18N.CITYENGINE_SCENE_FILE_IMPORT.value(),
				importer.getTypeLabel(), 
				importer.getImage(), 
				getParams());
	}
	
	@Override
	public boolean supportsHeadlessExecution() {
		return false;
	}
	
}
