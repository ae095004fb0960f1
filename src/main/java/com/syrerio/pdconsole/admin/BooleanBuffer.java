package com.syrerio.pdconsole.admin;

/**
 * A boolean that a method can change for its caller, as Tree flips its row shading while it walks.
 */
class BooleanBuffer {
	private boolean value;

	BooleanBuffer(boolean value) {
		this.value = value;
	}

	boolean getValue() {
		return value;
	}

	void setValue(boolean value) {
		this.value = value;
	}
}
