/*
 * Exports the selected objects of the current scene into a new CEJ scene file. init captures the
 * current model, and addPages shows either an error page or the file page. performFinish then
 * builds a fresh document from the selection, copying the origin, layers, parent groups and
 * variants, stores it and closes it.
 */
package com.talmetra.formats.cej;

import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;
import com.talmetra.cemodel.CEModelTreeAdapter;
import com.talmetra.cemodel.CEModelUtilities;
import com.talmetra.cemodel.CEVariant;
import com.talmetra.ceui.wizards.ErrorPage;
import com.talmetra.cityengine.version.CEFolder;
import com.talmetra.lang.cga.CEProjectFolders;

import java.util.List;

import org.corebounce.rcp.Log;
import org.corebounce.ui.FileSaveDialogs;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class CEJExportWizard extends Wizard implements IExportWizard {

	private static final Log log = Activator.getDefault().log;

	private CEModel model;

	private CEJExportWizardPage page;

	public CEJExportWizard() {
	}

	@Override
	public void addPages() {
		// When there is no model or nothing is selected, page stays null, so performFinish writes
		// nothing.
		if (model == null) {
			addPage(new ErrorPage(I18N.NO_OPEN_SCENE_OPEN_A_AppName_APP_NAME_SCENE_FIRST.value("CityEngine")));
		}
		else if (model.getSelectionProvider().getSelectedObjectsSet().isEmpty()) {
			addPage(new ErrorPage(I18N.SELECTION_IS_EMPTY_SELECT_SOME_OBJECTS_FIRST.value()));
		}
		else {
			addPage(page = new CEJExportWizardPage());
		}
	}

	@Override
	public boolean performFinish() {
		if (page != null && model != null) {
			// The page's file name is resolved in the scenes folder of the current project, and
			// nothing is written unless FileSaveDialogs.replace returns true.
			IFile file = CEProjectFolders.resolveFile(CEFolder.SCENES, CEFolder.getCurrentProject(), page.getFileName(), false);
			if (FileSaveDialogs.replace(getShell(), file)) {
				try {

					// Relocation of the source model is blocked for the whole copy and re-enabled
					// in the outer finally, even when saving fails.
					model.preventRelocate();

					CEModel emptyDocument = CEModelProvider.getDefault().getEmptyDocument(file);
					emptyDocument.preventRelocate();

					// copy origin
					emptyDocument.getOrigin().copyFrom(model.getOrigin());

					try {
						CEModelTreeAdapter treeRoot = CEModel.getCEModelTreeAdapter(model);

						// 1. copy all layers
						// 2. add hierarchy: create ALL parent groups - even unselected ones
						CEModelUtilities.copyObjectsAndLayersWithHierarchy(emptyDocument,"", true, model.getSelectionProvider().getSelectedObjects(), treeRoot);

						copyVariants(emptyDocument);

						CEModelProvider.getDefault().storeDocument(emptyDocument);
					}
					catch (Throwable ex) {
						log.severe("Could not save '" + page.getFileName() + "'", ex);
					}
					finally {
						// The temporary document is closed and disposed whether or not storing
						// succeeded.
						CEModelProvider.getDefault().closeDocument(emptyDocument);
						emptyDocument.dispose();
					}
				}
				finally {
					model.allowRelocate(false);
				}
			}
		}
		return true;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		model = CEModelProvider.getDefault().getCurrentModel();
	}

	/**
	 * Recreates each variant of the source model in toModel with the same name, id, variant bit
	 * and color, adding them in source order with index -1.
	 */
	private void copyVariants(CEModel toModel) {
		List<CEVariant> variants = model.getVariants().getVariants();
		for (CEVariant variant : variants) {
			CEVariant newVariant = new CEVariant(variant.getName(), variant.getId(), variant.getVariantBit());
			newVariant.setColor(variant.getColor());
			toModel.getVariants().addVariant(newVariant, -1);
		}
	}

}
