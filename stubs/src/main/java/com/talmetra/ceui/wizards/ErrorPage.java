// Stand-in for the host application's error wizard page.
package com.talmetra.ceui.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ErrorPage extends WizardPage {

	public ErrorPage(String message) {
		super(ErrorPage.class.getName());
		setErrorMessage(message);
		setPageComplete(false);
	}

	@Override
	public void createControl(Composite parent) {
		setControl(new Composite(parent, SWT.NONE));
	}

}
