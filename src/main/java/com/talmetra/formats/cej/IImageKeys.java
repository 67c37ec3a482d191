package com.talmetra.formats.cej;

/**
 * Bundle of most used images and icons.
 */
public interface IImageKeys {

    /**
     * A path inside the bundle to the 64x64 SVG icon.
     */
    String CEJ_64 = "/icons/cej64x64.svg";

}
