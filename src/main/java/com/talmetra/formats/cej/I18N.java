/*
 * Provides localized strings for the enum constants, using each constant's name as the key into a
 * resource bundle that is loaded once when the class initializes. If the bundle could not be
 * loaded or lacks the key, value returns the name passed through I18Ncaf.flagText instead. The
 * varargs form fills the found text with MessageFormat.
 */
package com.talmetra.formats.cej;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.corebounce.caf.I18Ncaf;

public enum I18N {

    READING_file_getName,
    ex_getMessage_ex_getClass_getSimpleName,
    UNABLE_TO_IMPORT,
    CEJ_EXPORT,
    SELECT_EXPORT_FILE,
    NO_OPEN_SCENE_OPEN_A_AppName_APP_NAME_SCENE_FIRST,
    SELECTION_IS_EMPTY_SELECT_SOME_OBJECTS_FIRST,
    THE_SELECTED_CEJ_FILE_CONTAINS_VARIANTS_IT_IS_POSSIBLE_THAT_SOME_OF_THE_IMPORTED_OBJECTS_ARE_NOT_VISIBLE_OR_ADDED_TO_THE_WRONG_VARIANT,
    CITYENGINE_SCENE_FILE_IMPORT,
    CITYENGINE_SCENE_FILE_EXPORT;

    private static final ResourceBundle RESOURCE_BUNDLE;

    static {
        RESOURCE_BUNDLE = getBundle();
    }

    static ResourceBundle getBundle() {
        try {
            // The custom Control prefixes the standard locale-suffixed bundle name, such as
            // I18N_de, with /OSGI-INF/l10n/; any failure is printed and leaves the bundle null.
            return ResourceBundle.getBundle("I18N", Locale.getDefault(), new ResourceBundle.Control() {
                @Override
                public String toBundleName(String path, Locale locale) {
                    String name = super.toBundleName(path, locale);
                    return "/OSGI-INF/l10n/" + name;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public String value() {
        if (RESOURCE_BUNDLE == null || !RESOURCE_BUNDLE.containsKey(toString())) {
            return I18Ncaf.flagText(toString());
        }
        return RESOURCE_BUNDLE.getString(toString());
    }

    public String value(Object... argv) {
        // When the key is missing, the arguments are not applied to the flagged text.
        if (RESOURCE_BUNDLE == null || !RESOURCE_BUNDLE.containsKey(toString())) {
            return I18Ncaf.flagText(toString());
        }
        return MessageFormat.format(RESOURCE_BUNDLE.getString(toString()), argv);
    }

}
