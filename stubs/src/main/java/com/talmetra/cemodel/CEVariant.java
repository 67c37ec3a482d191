// Stand-in for the host application's variants.
package com.talmetra.cemodel;

public class CEVariant {

	private final String name;

	private final String id;

	private final int variantBit;

	private int color;

	public CEVariant(String name, String id, int variantBit) {
		this.name = name;
		this.id = id;
		this.variantBit = variantBit;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public int getVariantBit() {
		return variantBit;
	}

	public long getMask() {
		return 1L << variantBit;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

}
