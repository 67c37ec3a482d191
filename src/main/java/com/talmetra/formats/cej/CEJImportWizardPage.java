/*
 * Import page that lets the user pick a CEJ file and then loads it into a CEModel on a worker
 * thread. The model's groups, layers and bookmarks are shown in a checkbox tree with every group
 * and layer checked at first and environment layers hidden. putAttr hands the checked elements to
 * the parameters, where CEJImportParams reads them. The loaded model is disposed together with the
 * tree, and lastFile prevents the same file from being loaded twice in a row.
 */
package com.talmetra.formats.cej;

import com.talmetra.cemodel.CELayer;
import com.talmetra.cemodel.CELayerGroup;
import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelLayersBookmarksProvider;
import com.talmetra.cemodel.CEModelProvider;
import com.talmetra.cemodel.CEModelTreeAdapter;
import com.talmetra.cemodel.environment.CEEnvironmentLayer;
import com.talmetra.ceui.wizards.CELayerImportWizardPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.corebounce.io.XFile;
import org.corebounce.lib3d2.state.C3DBookmarks;
import org.corebounce.lib3d2.state.C3DBookmarks.Bookmark;
import org.corebounce.script.ScriptControl;
import org.corebounce.threads.Exec;
import org.corebounce.threads.ExecDomain;
import org.corebounce.ui.GuardedRunnable;
import org.corebounce.ui.Managed;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class CEJImportWizardPage extends CELayerImportWizardPage<CEJImportParams> {

	/**
	 * Checkbox tree of the loaded file's contents; its checked elements are what putAttr passes on
	 * to the import.
	 */
	final Managed<ContainerCheckedTreeViewer> modelUI = new Managed<>();

	/**
	 * File whose model is shown or being loaded, so an unchanged file is not read again on each
	 * dialogChanged.
	 */
	XFile lastFile;

	public CEJImportWizardPage(String extensions, String title, String typeLabel, ImageDescriptor descriptor, CEJImportParams params) {

		super(extensions,
			  title,
			  typeLabel,
			  descriptor, 
			  params);
	}

	@Override
	public void createControlInternal(Composite container) {
		modelUI.set(new ContainerCheckedTreeViewer(container));
		modelUI.get().getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));

		modelUI.get().setContentProvider(new CEModelLayersBookmarksProvider());
		modelUI.get().setLabelProvider(new WorkbenchLabelProvider());
		// Bookmark containers sort after the other elements, and bookmarks compare as equal to
		// each other. Everything else uses the default comparator.
		modelUI.get().setComparator(new ViewerComparator() {

			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				if (e1 instanceof C3DBookmarks) {
					return +1;
				}
				else if (e2 instanceof C3DBookmarks) {
					return -1;
				}

				else if (e1 instanceof Bookmark && e2 instanceof Bookmark) {
					return 0;
				}

				else {
					return super.compare(viewer, e1, e2);
				}
			}
		});
	}

	@Override
	protected void dialogChanged() {
		super.dialogChanged();

		// Returns early once the tree is disposed, since the load below writes into it.
		if (modelUI.isDisposed()) return;

		XFile file = getFile();
		if (file == null || file.equals(lastFile)) return;
		lastFile = file;

		// Scheduled on the SWT domain, synchronously during SWT script execution and
		// asynchronously otherwise, with the GuardedRunnable tied to the shell.
		ExecDomain.SWT.schedule(new GuardedRunnable(new Widget[] { getShell() }) {
			@Override
			protected void runGuarded() throws Throwable {
				IRunnableWithProgress runnable = new IRunnableWithProgress() {

					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						try {
							monitor.beginTask(I18N.READING_file_getName.value(file.getName()), IProgressMonitor.UNKNOWN);
							// Loading runs on the container's forked thread, so each UI update
							// that follows is scheduled back onto SWT and waited for.
							final CEModel model = CEModelProvider.loadFromFile(XFile.getFile(file), monitor);

							ExecDomain.SWT.schedule(new GuardedRunnable() {
								@Override
								public void runGuarded() {
									modelUI.get().setInput(model);

									// Initially check all groups
									CEModelTreeAdapter treeRoot = CEModel.getCEModelTreeAdapter(model);
									// Groups are checked recursively from the tree root, and then
									// every layer is checked, so the whole file is selected by
									// default.
									if (treeRoot != null) recursiveGroupCheck(treeRoot.getRoot(), modelUI.get());

									// Initially check all layers
									List<CELayer> layers = model.getLayers();
									for (CELayer layer : layers) {
										modelUI.get().setChecked(layer, true);
									}

									// Dispose of model, otherwise we leak it
									modelUI.get().getTree().addDisposeListener(new DisposeListener() {
										@Override
										public void widgetDisposed(DisposeEvent e) {
											model.dispose();
										}
									});

									modelUI.get().addFilter(new ViewerFilter() {
										@Override
										public boolean select(Viewer viewer, Object parentElement, Object element) {
											// Environment layers are hidden from the tree.
											if (element instanceof CEEnvironmentLayer) return false;
											return true;
										}
									});
									
									// A file with any variants gets the variant warning; otherwise
									// any earlier message is cleared.
									if(model.getVariants().getVariants().size() > 0)
									{
										setMessage(
												I18N.THE_SELECTED_CEJ_FILE_CONTAINS_VARIANTS_IT_IS_POSSIBLE_THAT_SOME_OF_THE_IMPORTED_OBJECTS_ARE_NOT_VISIBLE_OR_ADDED_TO_THE_WRONG_VARIANT.value(),
												DialogPage.WARNING);
									}
									else
									{
										setMessage(null);
									}
								}
							}, Exec.SYNC);

						}
						catch (final Exception ex) {
							ExecDomain.SWT.schedule(new GuardedRunnable() {
								@Override
								public void runGuarded() {
									// Load failures become the page's error message, built from
									// the exception message and the class name.
									setErrorMessage(I18N.ex_getMessage_ex_getClass_getSimpleName.value(ex.getMessage(), ex.getClass().getSimpleName()));
								}}, Exec.SYNC);
						}
						finally {
							monitor.done();
							// lastFile is kept even on failure, so the same failing file is not
							// reloaded until another file is chosen.
							lastFile = file;
						}
					}
				};

				try {
					// run forked and not cancelable
					getContainer().run(true, false, runnable);
				}
				catch (Throwable ex) {
					// Errors thrown by the container run itself, as opposed to the load, are
					// reported as a fatal validation issue.
					reportInputValidationError(new FatalValidationIssue(I18N.UNABLE_TO_IMPORT.value(), ex));
				}
			}
		}, ScriptControl.isSWTScriptExecution() ? Exec.SYNC : Exec.ASYNC);
	}

	@Override
	protected IWizardContainer getContainer() {
		return super.getContainer();
	}

	@Override
	protected boolean putAttr() {
		// The checked elements become the CEJ_IMPORT_SELECTION parameter that
		// compBoundingBoxAndCoordSys reads.
		params.put(CEJImporter.CEJ_IMPORT_SELECTION, modelUI.get().getCheckedElements());
		// Always reports success, even when nothing is checked; an empty selection later makes
		// compBoundingBoxAndCoordSys return null.
		return true;
	}

	/**
	 * Checks the group and recurses only into child groups, since layers are checked separately by
	 * the caller. A null group is ignored, which covers a tree adapter without a root.
	 */
	private void recursiveGroupCheck(CELayerGroup group, final ContainerCheckedTreeViewer viewer) {
		if (group == null) return;
		viewer.setChecked(group, true);
		for (Object object : group.getChildren(null)) {
			if (object instanceof CELayerGroup)
				recursiveGroupCheck((CELayerGroup) object, viewer);
		}
	}

}
