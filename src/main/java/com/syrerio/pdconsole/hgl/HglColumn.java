package com.syrerio.pdconsole.hgl;

/**
 * Pairs a label with an arbitrary object and an optional text class.
 */
public class HglColumn {
	Object object = null;
	String label = null;
	String textclass = null;

	/**
	 * Constructor.
	 */
	public HglColumn(String label, Object object) {
		this.label = label;
		this.object = object;
	}
	
	/**
	 * Constructor.
	 */
	public HglColumn(String label) {
		// When no object is given, the label itself serves as the object.
		this.label = label;
		this.object = label;
	}

	/**
	 * Sets the label.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Gets the label.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets the object.
	 */
	public void setObject(Object object) {
		this.object = object;
	}
	
	/**
	 * Gets the object.
	 */
	public Object getObject() {
		return object;
	}
	
	/**
	 * Sets the text class.
	 */
	public void setTextClass(String textclass) {
		this.textclass = textclass;
	}
	
	/**
	 * Gets the text class.
	 */
	public String getTextClass() {
		return textclass;
	}
}
