/*
 * Imports a chosen selection of layers and bookmarks from a CEJ source into the current model.
 * importLayers reads the selection array from the import params, stops if the resulting bounding
 * box is too large, adjusts the origin, then splits the selection into layers and bookmarks. For
 * the layers, importVariants first adds a copy of each source variant to the target model, and
 * mapVariantBits rewrites each layer's variant bitmask to match; the remaining layers are then
 * copied with their hierarchy. Bookmarks are renamed when their name clashes and are attached to a
 * scene camera. The returned list is always empty.
 */
package com.talmetra.formats.cej;

import com.talmetra.cemodel.CEAbstractLayerImporter;
import com.talmetra.cemodel.CELayer;
import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;
import com.talmetra.cemodel.CEModelTreeAdapter;
import com.talmetra.cemodel.CEModelUtilities;
import com.talmetra.cemodel.CEVariant;
import com.talmetra.cemodel.CEVariants;
import com.talmetra.cemodel.IImportParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.corebounce.lib3d2.C3DBoundingBox;
import org.corebounce.lib3d2.state.C3DBookmarks.Bookmark;
import org.corebounce.lib3d2.state.C3DCameraState;
import org.corebounce.lib3d2.state.C3DCameras;
import org.corebounce.lib3d2.state.C3DCameras.Camera;
import org.corebounce.lib3d2.trans.C3DOrigin;
import org.corebounce.math.Vector3D;
import org.corebounce.rcp.Log;
import org.corebounce.util.TextUtilities;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class learns how to import CEJ files.
 */
public class CEJImporter extends CEAbstractLayerImporter {

    public CEJImporter() {
        super("CEJ");
    }

    @Override
    public String[] getExtensions() {
        return new String[] { "cej" };
    }

    /**
     * Import the layers contained in params into the model.
     */
    @Override
    public List<? extends CELayer> importLayers(CEModel model, IImportParams params, IProgressMonitor monitor)
            throws Exception {
        // If the selection entry is missing or is not an Object array, nothing is imported and an
        // empty list is returned.
        if (!(params.get(CEJ_IMPORT_SELECTION) instanceof Object[]))
            return Collections.emptyList();
        // The bounding box from the params goes through computeNewModelBBox at a zero offset; a
        // null result skips the size check but is still passed to adjustOrigin.
        C3DBoundingBox newModelBBox = params.getBoundingBoxAndCoordSys().left;
        newModelBBox = computeNewModelBBox(model, Vector3D.ZERO, newModelBBox);
        if (newModelBBox != null && C3DOrigin.isBBoxTooLarge(newModelBBox)) {
            // The import stops with a warning before the origin or the model is changed.
            warnForImportFailure(WOBBLE_MSG);
            return Collections.emptyList();
        }
        // Adjust the origin
        adjustOrigin(model, newModelBBox);
        List<CELayer> layers = new ArrayList<>();
        List<Bookmark> bookmarks = new ArrayList<>();
        // Entries that are neither a CELayer nor a Bookmark are ignored.
        for (Object object : ((Object[]) params.get(CEJ_IMPORT_SELECTION))) {
            if (object instanceof CELayer)
                layers.add((CELayer) object);
            else if (object instanceof Bookmark)
                bookmarks.add((Bookmark) object);
        }
        List<CELayer> result = new ArrayList<>();
        if (layers.size() > 0) {
            // importVariants can remove default-variant layers from this list, so the size is
            // checked again before copying.
            importVariants(model.getVariants(), layers);
            if (layers.size() > 0) {
                // The tree adapter comes from the first layer's model and is used for all selected
                // layers.
                CEModelTreeAdapter originalCEJtreeAdapter = CEModel.getCEModelTreeAdapter(layers.get(0).getModel());
                boolean cloneSources = false;
                CEModelUtilities.copyObjectsAndLayersWithHierarchy(
                        model, "", cloneSources, layers.toArray(new CELayer[layers.size()]), originalCEJtreeAdapter);
            }
        }
        if (bookmarks.size() > 0) {
            importBookmarks(bookmarks);
        }
        // Nothing is ever added to result, so callers receive an empty list even after layers were
        // copied.
        return result;
    }

    /**
     * Import the variants specified in each layer to the model variants
     *
     * @param variants CEModel variants
     * @param layers   CELayer objects containing maps variant
     */
    private void importVariants(CEVariants variants, List<CELayer> layers) {
        // This is captured before any variant is added, so that only a model that started with no
        // variants gets its active variant switched to the last imported one.
        boolean isEmpty = variants.getVariants().isEmpty();
        CEVariant lastVariant = variants.getActiveVariant();
        // here we create variant with same color and name as in the source file
        CEVariants sourceVariants = layers.get(0).getModel().getVariants();
        // we keep track of the source variants so we can reconstruct bitmasks
        List<Long> sourceMasks = new ArrayList<>();
        // sourceMasks and targetMasks are parallel lists: index i pairs a source variant's mask
        // with the mask of its new counterpart, which mapVariantBits relies on.
        List<Long> targetMasks = new ArrayList<>();
        for (CEVariant sourceVariant : sourceVariants.getVariants()) {
            // Once the limit is reached, the later source variants get no counterpart, so their
            // bits are dropped when the layer masks are remapped.
            if (!variants.canAddMoreVariants()) {
                Activator.getDefault().log.warning(
                        "The maximum number of scenarios has been reached, some scenarios will not be imported.");
                break;
            }
            // The id is made unique so it does not clash with existing variants.
            String variantId = variants.uniquifyId(sourceVariant.getId());
            CEVariant variant = variants.addNewVariant(sourceVariant.getName(), variantId);
            variant.setColor(sourceVariant.getColor());
            sourceMasks.add(sourceVariant.getMask());
            targetMasks.add(variant.getMask());
            lastVariant = variant;
        }
        mapVariantBits(layers, sourceMasks, targetMasks);
        if (isEmpty) {
            variants.setActiveVariant(lastVariant);
            variants.setDefaultObjectsVisible(true);
        }
    }

    /**
     * Each layer's mask keeps bit 1 unchanged and gains the target mask of every source mask it
     * overlaps; for example, mask 5 with sourceMasks [4] and targetMasks [8] becomes 1 | 8 = 9. A
     * layer left with exactly 1 is removed from the list, while a mask of 0 stays 0 and the layer
     * is kept.
     */
    private void mapVariantBits(List<CELayer> layers, List<Long> sourceMasks, List<Long> targetMasks) {
        List<CELayer> remove = new ArrayList<>();
        for (CELayer layer : layers) {
            long mask = layer.getVariant();
            long newMask = mask & 1;
            // infer the new mask from the source masks
            for (int i = 0; i < sourceMasks.size(); i++) {
                if ((mask & sourceMasks.get(i)) != 0) {
                    newMask |= targetMasks.get(i);
                }
            }
            if (newMask != 1L) {
                layer.setVariant(newMask);
            } else {
                // this is a default variant layer so we remove it and instead turn
                // on/off the default variant
                remove.add(layer);
            }
        }
        // Removal is deferred until after the loop so the list is not modified while it is being
        // iterated.
        layers.removeAll(remove);
    }

    private void importBookmarks(List<Bookmark> bookmarks) {
        for (Bookmark b : bookmarks) {
            importBookmark(b);
        }
    }

    private void importBookmark(Bookmark b) {
        // A bookmark without a parent camera passes a null name; if neither that camera nor the
        // default perspective camera is found, the bookmark is skipped.
        Camera camera = getSceneCamera(b.getParentCamera() == null ? null : b.getParentCamera().getName());
        if (camera == null) return;
        String name = b.getName();
        String uniqueName = name;
        List<String> names = getBookmarkNames();
        // A clashing name gets a numeric suffix that makes it unique among the existing bookmark
        // names.
        if (names.contains(name)) {
            uniqueName = TextUtilities.makeUniqueByNumber(name, names.toArray(new String[0]));
            log.warning("Renamed imported bookmark : \"" + name + "\" → \"" + uniqueName + "\"");
        }
        ((Bookmark) CEModelProvider.getDefault().getBookmarks().addState(uniqueName, b)).setParentCamera(camera);
    }

    private Camera getSceneCamera(String cameraName) {
        Camera camera = (Camera) CEModelProvider.getDefault().getCameras().getNoAdd(cameraName);
        // If the named camera is not found, the default perspective camera is looked up by its
        // enum name instead.
        if (camera == null) {
            camera = (Camera) CEModelProvider.getDefault().getCameras().getNoAdd(C3DCameras.Defaults.Perspective.name());
        }
        return camera;
    }

    private List<String> getBookmarkNames() {
        return CEModelProvider.getDefault().getBookmarks().getAll().stream().map(C3DCameraState::getName)
                .collect(Collectors.toList());
    }

    /**
     * This key holds the Object[] selection that importLayers reads from the import params.
     */
    public static final String CEJ_IMPORT_SELECTION = "CejSelection";
    public static final String CEJ_IMPORT_VARIANTS = "Variants";
    public static final String CEJ_MERGE = "Merge";
    public static final String CEJ_IMPORT = "Import";
    private static final Log log = Activator.getDefault().log;

    /**
     * Each constant carries a label that toString returns, so the constant displays as that text.
     */
    public static enum MergeType {

        ADD("Create layers and add objects"), REPLACE_BY_ID("Replace existing objects by UUID"),
        REPLACE_BY_NAME("Replace existing objects by name"),
        REPLACE_LAYER_BY_ID("Replace existing layers by UUID"),
        REPLACE_LAYER_BY_NAME("Replace existing layers by name");
        private String label;

        private MergeType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
