// Stand-in for the host application's layer import wizard page: a file field, then the importer's own controls.
package com.talmetra.ceui.wizards;

import java.io.File;
import java.util.Arrays;

import org.corebounce.caf.ControlDecorations;
import org.corebounce.io.XFile;
import org.corebounce.ui.DefaultSelectionListener;
import org.corebounce.ui.Managed;
import org.corebounce.ui.WizardUtilities;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public abstract class CELayerImportWizardPage<P extends CEImportParams> extends WizardPage {

	public static class FatalValidationIssue {

		final String message;

		final Throwable cause;

		public FatalValidationIssue(String message, Throwable cause) {
			this.message = message;
			this.cause = cause;
		}

	}

	protected final P params;

	private final String typeLabel;

	private final Managed<Text> fileText = new Managed<>();

	public CELayerImportWizardPage(String extensions, String title, String typeLabel, ImageDescriptor image, P params) {
		super(title, title, image);
		this.typeLabel = typeLabel;
		this.params = params;
	}

	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(3, false));
		WizardUtilities.setupWizardRow(container, typeLabel + " file:", fileText, e -> dialogChanged(), new Managed<Button>(), ControlDecorations.BROWSE, new DefaultSelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
				dialog.setFilterExtensions(Arrays.stream(params.getFieldInfo("File").extensions).map(extension -> "*." + extension).toArray(String[]::new));
				String file = dialog.open();
				if (file != null) {
					fileText.get().setText(file);
				}
			}
		});
		createControlInternal(container);
		setControl(container);
		dialogChanged();
	}

	protected abstract void createControlInternal(Composite container);

	protected abstract boolean putAttr();

	protected void dialogChanged() {
		boolean exists = getFile() != null;
		setErrorMessage(exists ? null : "Choose an existing file.");
		setPageComplete(exists);
	}

	protected XFile getFile() {
		File file = new File(fileText.get().getText());
		return file.isFile() ? new XFile(file) : null;
	}

	protected void reportInputValidationError(FatalValidationIssue issue) {
		setErrorMessage(issue.message + ": " + issue.cause);
	}

}
