// Stand-in for the host application's wizard helpers.
package org.corebounce.ui;

import org.corebounce.caf.ControlDecorations;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WizardUtilities {

	public static void setupWizardRow(Composite container, String label, Managed<Text> text, ModifyListener modifyListener, Managed<Button> button, ControlDecorations decoration, SelectionListener selectionListener) {
		new Label(container, SWT.NONE).setText(label);
		text.set(new Text(container, SWT.BORDER | SWT.SINGLE));
		text.get().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.get().addModifyListener(modifyListener);
		button.set(new Button(container, SWT.PUSH));
		button.get().setText(decoration.text);
		button.get().addSelectionListener(selectionListener);
	}

	public static boolean validatorCheck(WizardPage page, String label, String value, VerifyListener[] verifiers) {
		for (VerifyListener verifier : verifiers) {
			Event event = new Event();
			event.widget = page.getShell();
			event.text = value;
			event.doit = true;
			VerifyEvent e = new VerifyEvent(event);
			verifier.verifyText(e);
			if (!e.doit) {
				page.setErrorMessage(label + e.text);
				return false;
			}
		}
		return true;
	}

	public static void updateStatus(WizardPage page, boolean[] valid) {
		boolean complete = true;
		for (boolean v : valid) {
			complete &= v;
		}
		if (complete) {
			page.setErrorMessage(null);
		}
		page.setPageComplete(complete);
	}

}
