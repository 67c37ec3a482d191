/*
 * Wizard page with a single row, a text field plus a browse button, for the CEJ target path. The
 * field starts with the last valid name kept in the plugin preferences, or a default name. Every
 * edit reruns validation, which updates the page status and, when the name is valid, saves it back
 * to the preferences. CEJExportWizard reads the result through getFileName.
 */
package com.talmetra.formats.cej;

import com.talmetra.ceui.editors.CEModelEditor;
import com.talmetra.cityengine.version.CEFolder;
import com.talmetra.lang.cga.CEProjectFolders;

import org.corebounce.caf.ControlDecorations;
import org.corebounce.io.WorkspaceResources;
import org.corebounce.rcp.preferences.PluginPreferences;
import org.corebounce.swt.ImageRegistry;
import org.corebounce.ui.DefaultSelectionListener;
import org.corebounce.ui.Managed;
import org.corebounce.ui.ResourceInputVerifiers;
import org.corebounce.ui.WizardUtilities;
import org.corebounce.ui.WorkspaceFileDialog;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class CEJExportWizardPage extends WizardPage {

	/**
	 * Preference key under which the last valid export path is kept between wizard runs.
	 */
	private static final String PS_EXPORT_FILE = "cej.export.file";

	protected final Managed<Button> fileButtonUI = new Managed<Button>();

	protected final Managed<Text> fileTextUI = new Managed<Text>();

	protected CEJExportWizardPage() {
		super(I18N.CEJ_EXPORT.value());
		setTitle(I18N.CITYENGINE_SCENE_FILE_EXPORT.value());
		setImageDescriptor(ImageRegistry.getPluginImageDescriptor(Activator.ID, IImageKeys.CEJ_64));
	}

	@Override
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 9;
		container.setLayout(layout);

		String initialFileName = PluginPreferences.get(Activator.getDefault()).getString(PS_EXPORT_FILE);
		// A missing or empty preference falls back to export_scene.cej.
		if (initialFileName == null || initialFileName.length() == 0) {
			initialFileName = "export_scene.cej";
		}

		WizardUtilities.setupWizardRow(container, "CEJ file:", fileTextUI, new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		}, fileButtonUI, ControlDecorations.BROWSE, new DefaultSelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleFileBrowse();
			}
		});

		// Setting the text and validating before setControl makes the page status match the
		// initial name at once, and stores it if it is valid.
		fileTextUI.get().setText(initialFileName);
		dialogChanged();
		setControl(container);
	}

	void handleFileBrowse() {
		// The dialog starts at the file currently named in the field, resolved in the scenes
		// folder, and only offers cej files.
		WorkspaceFileDialog dialog = new WorkspaceFileDialog(getShell(), SWT.SAVE, I18N.SELECT_EXPORT_FILE.value(), WorkspaceResources.getWorkspaceRoot(),
				CEProjectFolders.resolveFile(CEFolder.SCENES, CEModelEditor.getCurrentCEEditor(), getFileName(), false), new String[] { "cej" });

		if (dialog.open() == Window.OK) {
			// The chosen workspace resource is turned back into text through CEProjectFolders for
			// the scenes folder; setText fires the modify listener, which revalidates the field.
			fileTextUI.get().setText(CEProjectFolders.toString(CEFolder.SCENES, CEModelEditor.getCurrentCEEditor(), (IResource)dialog.getSingleResult()));
		}
	}

	void dialogChanged() {
		if (validate()) {
			// Only names that pass validate are remembered, so an invalid entry never replaces the
			// stored preference.
			PluginPreferences.get(Activator.getDefault()).setValue(PS_EXPORT_FILE, fileTextUI.get().getText());
		}
	}

	protected boolean validate() {
		// The text runs through four verifiers: the scenes-folder path check, the cej extension,
		// the resource path check and the file-does-not-exist check. Their single combined result
		// sets the page state through updateStatus.
		boolean fileNameValid = WizardUtilities.validatorCheck(this, "", getFileName(), new VerifyListener[] {

				CEProjectFolders.validPath(CEFolder.SCENES, CEModelEditor.getCurrentCEEditor(), fileTextUI.get().getText()),
				ResourceInputVerifiers.validFileExtension("cej"),
				ResourceInputVerifiers.validPath(fileTextUI.get().getText()),
				CEProjectFolders.fileDoesNotExist(CEFolder.SCENES, CEModelEditor.getCurrentCEEditor(), fileTextUI.get().getText())

		});

		WizardUtilities.updateStatus(this, new boolean[] { fileNameValid });
		return fileNameValid;
	}

	public String getFileName() {
		return fileTextUI.get().getText();
	}

}
