// Stand-in for the host application's variant list.
package com.talmetra.cemodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.corebounce.util.TextUtilities;

public class CEVariants {

	private final List<CEVariant> variants = new ArrayList<>();

	private CEVariant activeVariant;

	private boolean defaultObjectsVisible;

	public List<CEVariant> getVariants() {
		return variants;
	}

	public CEVariant getActiveVariant() {
		return activeVariant;
	}

	public void setActiveVariant(CEVariant activeVariant) {
		this.activeVariant = activeVariant;
	}

	public boolean isDefaultObjectsVisible() {
		return defaultObjectsVisible;
	}

	public void setDefaultObjectsVisible(boolean defaultObjectsVisible) {
		this.defaultObjectsVisible = defaultObjectsVisible;
	}

	public boolean canAddMoreVariants() {
		return freeBit() < 64;
	}

	public String uniquifyId(String id) {
		String[] ids = variants.stream().map(CEVariant::getId).toArray(String[]::new);
		return Arrays.asList(ids).contains(id) ? TextUtilities.makeUniqueByNumber(id, ids) : id;
	}

	public CEVariant addNewVariant(String name, String id) {
		CEVariant variant = new CEVariant(name, id, freeBit());
		addVariant(variant, -1);
		return variant;
	}

	public void addVariant(CEVariant variant, int index) {
		variants.add(index < 0 ? variants.size() : index, variant);
	}

	private int freeBit() {
		long used = variants.stream().mapToLong(CEVariant::getMask).reduce(0, (a, b) -> a | b);
		return Long.numberOfTrailingZeros(~used & -2L);
	}

}
