/*
 * Drives the plug-in's CEJ export and import wizards end to end. Each test writes scene text into
 * a scenes folder under a temporary directory, loads it with CEModelProvider and makes it the
 * current model. It then opens the wizard that ExampleHost builds for the given kind in a
 * non-blocking dialog. The test types into page widgets, which it finds by child index, calls
 * performFinish, and compares the written file or the whole model, serialized by print, with
 * expected text. Only one dialog is open at a time: open closes the previous one and the After
 * method closes the last.
 */
package com.talmetra.formats.cej;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talmetra.cemodel.CELayer;
import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;
import com.talmetra.ceui.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CEJWizardsTest {

	/**
	 * Source scene: origin at x 500, variants on bits 1 and 2, and a layer Both in group A/B with
	 * variant value 6 (bits 1 and 2, as 2 | 4). It also has a Default layer of variant 1, a Plain
	 * layer, an environment layer, a camera Top and two bookmarks.
	 */
	private static final String SOURCE = "origin 500.0 0.0 0.0\nvariants - true\nvariant 1 ff0000 roofs Roofs\nvariant 2 00ff00 trees Trees\n"
			+ "layer 6 A/B Both\nshape 0 0 0 10 10 10 S1\nlayer 1 - Default\nshape 0 0 0 20 10 10 S3\nlayer 0 - Plain\nshape 10 0 0 20 10 10 S2\n"
			+ "environment Sky\ncamera Top\nbookmark Top Overview\nbookmark Side Other\n";

	/**
	 * Import target: it already uses variant bit 1 with id roofs, has camera Top and has a
	 * bookmark Overview without a camera, so imported ids and names collide with it.
	 */
	private static final String TARGET = "variant 1 000000 roofs Roofs\ncamera Top\nbookmark - Overview\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private WizardDialog dialog;

	private IWizard wizard;

	@After
	public void close() {
		// Every test opens a dialog, so this is never null here.
		dialog.close();
	}

	/**
	 * Writes the text under scenes in the temporary folder, creating that folder if needed; every
	 * scene and export target in these tests lives there.
	 */
	private File file(String name, String text) throws Exception {
		File file = new File(tmp.getRoot(), "scenes/" + name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		return file;
	}

	private CEModel scene(String text) throws Exception {
		return CEModelProvider.loadFromFile(file("scene.cej", text), null);
	}

	/**
	 * Serializes the model to text, so whole scenes can be compared with one string assertion.
	 */
	private static String print(CEModel model) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CEModelProvider.write(model, new PrintStream(out));
		return out.toString();
	}

	private void open(String kind, CEModel model) throws Exception {
		if (dialog != null) {
			dialog.close();
		}
		// The wizards take their scene from the provider's current model, so it must be set before
		// the wizard is built; null leads to the no-scene error page.
		CEModelProvider.getDefault().setCurrentModel(model);
		wizard = ExampleHost.wizard(ExampleHost.start(), kind);
		dialog = new WizardDialog(null, wizard);
		// Non-blocking, so open returns at once and the test can drive the page itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	private DialogPage page() {
		return (DialogPage) dialog.getCurrentPage();
	}

	private Text fileText() {
		// Child 1 of the page's composite is the file name field; these indexes follow the page's
		// layout order and break if that order changes.
		return (Text) ((Composite) page().getControl()).getChildren()[1];
	}

	private Tree importFile(CEModel model, File file) throws Exception {
		open("import", model);
		fileText().setText(file.getPath());
		Tree tree = (Tree) ((Composite) page().getControl()).getChildren()[3];
		// Dispatches UI events until the tree gets items or the page reports an error, giving up
		// after 20 seconds. The sleep runs only when no event was pending. The tree is returned
		// either way, so callers must check the outcome themselves.
		long end = System.currentTimeMillis() + 20000;
		while (tree.getItemCount() == 0 && page().getErrorMessage() == null && System.currentTimeMillis() < end) {
			if (!Display.getCurrent().readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		return tree;
	}

	@Test
	public void exportWritesTheSelectionWithItsGroupsOriginAndVariants() throws Exception {
		CEModel model = scene(SOURCE);
		CELayer both = model.getLayers().get(0);
		// Selects one shape, S1, of layer Both, plus the whole Plain layer (index 2, after Both
		// and Default); Default and the environment layer stay unselected.
		model.getSelectionProvider().getSelectedObjectsSet().add(both.getScene3DObjects(CELayer.ALL).get(0));
		model.getSelectionProvider().getSelectedObjectsSet().add(model.getLayers().get(2));
		String before = print(model);
		open("export", model);
		fileText().setText("out.cej");
		assertTrue(wizard.performFinish());
		// The expected file keeps the origin and both variants and holds only S1 in group A/B plus
		// all of Plain. It writes coordinates as doubles, resets the variant state to "- false",
		// and carries one Perspective camera and no bookmarks.
		assertEquals("origin 500.0 0.0 0.0\nvariants - false\nvariant 1 ff0000 roofs Roofs\nvariant 2 00ff00 trees Trees\n"
				+ "layer 6 A/B Both\nshape 0.0 0.0 0.0 10.0 10.0 10.0 S1\nlayer 0 - Plain\nshape 10.0 0.0 0.0 20.0 10.0 10.0 S2\ncamera Perspective\n",
				Files.readString(new File(tmp.getRoot(), "scenes/out.cej").toPath()));
		// Exporting must leave the source scene unchanged.
		assertEquals(before, print(model));
	}

	@Test
	public void exportWithoutSceneOrSelectionShowsOnlyAnErrorPage() throws Exception {
		open("export", null);
		// With no current model the wizard offers only a single error page.
		assertTrue(page().getErrorMessage().startsWith("No open scene. Open a "));
		assertEquals(1, wizard.getPageCount());
		open("export", scene(SOURCE));
		assertEquals("Selection is empty. Select some objects first.", page().getErrorMessage());
		// Finishing with an empty selection still returns true, yet the scenes folder, the
		// temporary folder's only entry, keeps just scene.cej.
		assertTrue(wizard.performFinish());
		assertEquals(1, tmp.getRoot().listFiles()[0].list().length);
	}

	@Test
	public void exportRefusesBadNamesAndRemembersTheLastGoodOne() throws Exception {
		CEModel model = scene(SOURCE);
		model.getSelectionProvider().getSelectedObjectsSet().add(model.getLayers().get(2));
		open("export", model);
		fileText().setText("kept.cej");
		// Each name is refused with its own message and blocks finishing; scene.cej is refused
		// because scene() already wrote it.
		String[][] refused = { { "a.txt", "The file name must end in .cej." }, { "../a.cej", "The file must lie in the scenes folder." }, { "scene.cej", "The file already exists." } };
		for (String[] name : refused) {
			fileText().setText(name[0]);
			assertEquals(name[1], page().getErrorMessage());
			assertFalse(wizard.canFinish());
		}
		// A fresh wizard starts from the last accepted name, not from any refused one.
		open("export", model);
		assertEquals("kept.cej", fileText().getText());
	}

	@Test
	public void importCopiesCheckedLayersVariantsAndBookmarks() throws Exception {
		CEModel model = scene(TARGET);
		Tree tree = importFile(model, file("source.cej", SOURCE));
		assertTrue(page().getMessage().startsWith("The selected CEJ file contains variants."));
		// The bookmarks node is the tree's last item.
		TreeItem bookmarks = tree.getItem(tree.getItemCount() - 1);
		Event event = new Event();
		event.item = bookmarks;
		// Sends the event the tree would send on expanding the node, before the node is checked.
		tree.notifyListeners(SWT.Expand, event);
		bookmarks.setChecked(true);
		// setChecked alone fires no event, so the Selection event with detail CHECK that a user's
		// click would send is delivered by hand.
		event.detail = SWT.CHECK;
		tree.notifyListeners(SWT.Selection, event);
		assertTrue(wizard.performFinish());
		// A file holding only a Default layer of variant 1; the expected scene contains nothing
		// from it.
		importFile(model, file("default.cej", "layer 1 - Default\nshape 0 0 0 1 1 1 S\n"));
		assertTrue(wizard.performFinish());
		// Worked expectation: the empty target takes 510 5 5 as origin, the centre of S1 and S2 at
		// x 500..520, y and z 0..10, so S1 becomes -10..0. Source roofs moves to bit 2 as roofs1
		// and trees moves to bit 3, turning the layer's 6 into 12. Bookmark Overview becomes
		// Overview1, and Other gets camera Perspective.
		assertEquals("origin 510.0 5.0 5.0\nvariants - false\nvariant 1 000000 roofs Roofs\nvariant 2 ff0000 roofs1 Roofs\nvariant 3 00ff00 trees Trees\n"
				+ "layer 12 A/B Both\nshape -10.0 -5.0 -5.0 0.0 5.0 5.0 S1\nlayer 0 - Plain\nshape 0.0 -5.0 -5.0 10.0 5.0 5.0 S2\n"
				+ "camera Perspective\ncamera Top\nbookmark - Overview\nbookmark Top Overview1\nbookmark Perspective Other\n", print(model));
	}

	@Test
	public void importRefusesTooLargeAndUnreadableFilesLeavingTheSceneUnchanged() throws Exception {
		CEModel model = scene(TARGET);
		String before = print(model);
		// A shape two million units long; the wizard still finishes but must add nothing.
		importFile(model, file("large.cej", "layer 0 - Far\nshape 0 0 0 2000000 1 1 S\n"));
		assertTrue(wizard.performFinish());
		importFile(model, file("bad.cej", "garbage\n"));
		// The loader's IOException message, with the exception type appended in parentheses.
		assertEquals("bad.cej line 1 is malformed: garbage (IOException)", page().getErrorMessage());
		assertTrue(wizard.performFinish());
		// Neither refused import may change the target scene.
		assertEquals(before, print(model));
	}

}
