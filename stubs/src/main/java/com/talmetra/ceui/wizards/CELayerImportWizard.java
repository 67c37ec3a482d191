// Stand-in for the host application's layer import wizard.
package com.talmetra.ceui.wizards;

import com.talmetra.cemodel.CEAbstractLayerImporter;
import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public abstract class CELayerImportWizard<P extends CEImportParams> extends Wizard implements IImportWizard {

	protected final CEAbstractLayerImporter importer;

	protected final String extensions;

	private final P params;

	private CELayerImportWizardPage<P> page;

	public CELayerImportWizard(CEAbstractLayerImporter importer, Class<P> type) {
		this.importer = importer;
		extensions = String.join(";", importer.getExtensions());
		try {
			params = type.getConstructor().newInstance();
		}
		catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public P getParams() {
		return params;
	}

	protected abstract CELayerImportWizardPage<P> newImportPage() throws Exception, CEModel.UserDoesntWantACoordinateSystemException;

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public void addPages() {
		try {
			addPage(page = newImportPage());
		}
		catch (Exception ex) {
			addPage(new ErrorPage(ex.getMessage()));
		}
	}

	public boolean supportsHeadlessExecution() {
		return true;
	}

	@Override
	public boolean performFinish() {
		try {
			page.putAttr();
			importer.importLayers(CEModelProvider.getDefault().getCurrentModel(), params, null);
			return true;
		}
		catch (Exception ex) {
			page.setErrorMessage(ex.getMessage());
			return false;
		}
	}

}
