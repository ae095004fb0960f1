/*
 * Holds an integer attribute value with its text form, optional bounds and an optional list of
 * allowed values. getAttrValueField limits the inherited text field to digits and sizes it from
 * the upper bound; validate checks the number against the bounds and the text against the list,
 * throwing one combined message.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pdconsole.hgl.HglBase;
import com.syrerio.pdconsole.hgl.HglTextField;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ResourceBundle;

public class IntegerAttrValueBean extends AttrValueBean {
	private final String IntegerAttrValueBean_java_sourceCodeID =
	"$Id: %Z%%M%  %I% %W% %E% %U% %Z% $";

	private int int_value = 0;
	private int min = 0;
	private int max = 0;

	/**
	 * These flags tell an unset bound apart from a bound of zero, since min and max default to 0.
	 */
	private boolean min_set = false;
	private boolean max_set = false;

	public IntegerAttrValueBean () {super();}

	public IntegerAttrValueBean (IntegerAttrValueBean avb) {
		super(avb);
		this.int_value = avb.int_value;
		this.min = avb.min;
		this.max = avb.max;
		this.min_set = avb.min_set;
		this.max_set = avb.max_set;
	}

	public Object clone() { return new IntegerAttrValueBean(this); }

	public void addValidValue (String value) {
		try {
			Integer tmp = new Integer (value);
			// The string is stored as given, so validate compares text exactly: with 7 allowed, a
			// value of 07 is rejected.
			valid_values.add (value);
		} catch (NumberFormatException e) {
			System.out.println ("Valid value not an integer: " + value);
		}
	}

	public void setMin (int val) {min = val; min_set = true;}
	public void setMax (int val) {max = val; max_set = true;}

	public void setValue (String val) {
		// Empty or null input resets to 0 and empty text; non-integer text makes parseInt throw
		// before value changes.
		if (val != null && val.length() > 0) {
			int_value = Integer.parseInt (val);
			value = val;
		} else {
			int_value = 0;
			value = "";
		}
	}


	public HglBase getAttrValueField (ResourceBundle bundle) {
		if (attrValueField == null) {
			super.getAttrValueField (bundle);
			if (attrValueField instanceof HglTextField) {
				HglTextField tf = (HglTextField)attrValueField;
				tf.setOnKeyPress ("return numbersOnly(event)");
				tf.setSize (8);
	
				if (max_set) {
					String max_string = Integer.toString (max);
					// Field width follows the digit count of max: max 1000 gives max length 4 and
					// size 5.
					int len = max_string.length ();
					tf.setMaxLength (len);
					tf.setSize (len + 1);
				}
			}
		} else {
			super.getAttrValueField (bundle);
		}

		return attrValueField;
	}


	public void validate (ResourceBundle bundle) throws IllegalArgumentException {
		super.validate (bundle);
		String msg = "";
		if (min_set) {
			if (int_value < min) {
				msg += ResourceFile.getString (bundle, "mustBeGreaterThanMinMsg") + " : " + min;
			}
		}
		if (max_set) {
			if (int_value > max) {
				msg += "<p>" + ResourceFile.getString (bundle, "mustBeLessThanMaxMsg") + max;
			}
		}

		if (valid_values.size() > 0) {
			if (!valid_values.contains (value)) {
				msg += "<p>" + ResourceFile.getString (bundle, "notValidValueMsg");
			}
		}

		// Messages from all failed checks are joined, so the exception reports every failure at
		// once.
		if (msg.length() > 0) {
			value_valid = false;
			throw new IllegalArgumentException (msg);
		}
	}
}
