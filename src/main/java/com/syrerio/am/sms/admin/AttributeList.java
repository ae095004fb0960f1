package com.syrerio.am.sms.admin;

/**
 * Keeps attributes in an array that grows by one slot per new name; a null array means the list is
 * empty.
 */
public class AttributeList
{
	private final		String	AttributeList_java_sourceCodeID = "$Id: @(#)54  1.3 src/pd_web_console/sms/client/AttributeList.java, pd.web_console, am600, 050110a 04/09/22 02:28:48 @(#) $";
	
	Attribute[]			_attributes = null;
	
public static final String CLASSNAME = "com.syrerio.am.sms.admin.AttributeList";

	public Attribute[] getAttributes ()
	{
		return _attributes;
	}
	/**
	 * This is the equivalent of the attributes SMS parameter
	 */
	public void setAttributes (Attribute[] attributes)
	{
		_attributes = attributes;
	}

	public Attribute getAttributes (int i)
	{
		Attribute a = _attributes[i];

		return a;
	}

	public void setAttributes (int i, Attribute attribute)
	{
		_attributes[i] = attribute;
	}

/**
 * Adds the value to the first attribute with this name, or appends a new one-value attribute when
 * the name is absent.
 */
public void addValue (String name, String value)
{
	Attribute attribute = findAttribute (name);
	if (attribute == null)
	{
		expand ();
		_attributes[_attributes.length -1] = new Attribute (name, value);
	}
	else
	{
		attribute.addValue(value);
	}
}
	
/**
 * This function will search the attribute list for the named attribute and return its
 * values.  If none are found it will return null.
 */
public String[] findValues (String name)
{
	String[] values = null;
	Attribute attribute = findAttribute (name);
	if (attribute != null)
	{
		values = attribute.getValues();
	}

	return values;
}

/** 
 * This function will search the attribute list for the named attribute and return it,
 * or null if it is not present.
 */
public Attribute findAttribute (String name)
{
	// The match is case sensitive and the first match wins. Once the array is non-empty, a null
	// name or a null slot throws NullPointerException.
	Attribute result = null;
 
	if (_attributes != null)
	{
		for (int i = 0; i < _attributes.length; ++i)
		{
			if (name.equals (_attributes[i].getName()))
			{
				result = _attributes[i];
				break;
			}
		}
	}
	
	return result;
}

/**
 * This function will assign a single attribute value to either modify an existing
 * attribute in the list or add a new attribute pair to the list.
 * This should only be used when a single value is to be assigned.
 * This is not to be used when a call is used to add multiple values to the attribute
 */
public void assignAttribute (Attribute attribute)
{
	// Replaces the first attribute with the same name in its existing position. A null attribute
	// name throws NullPointerException when the list is non-empty.
	if (_attributes != null)
	{
		// search for the matching attribute.  If found, re-assign this attribute.
		for (int i = 0; i < _attributes.length; ++i)
		{ 
			if (attribute.getName().equals(_attributes[i].getName()))
			{
				_attributes[i] = attribute;
				// the return will bypass the expand() lines.
				return;
			}
		}
	}

	// If we made it this far, it means the attribute is not already present
	expand ();
	_attributes[_attributes.length -1] = attribute;
}

/**
 * The public convenience routine of the other assignAttribute.
 */
public void assignAttribute(String name, String value)
{
	assignAttribute (new Attribute(name, value));
}

/**
 * Each element goes through Attribute.copy, so the new list has its own array and Attribute
 * objects, but the values arrays inside are shared.
 */
public AttributeList copy ()
{
	AttributeList copy = new AttributeList();

	if (_attributes != null)
	{
		copy._attributes = new Attribute[_attributes.length];
		for (int i=0 ; i<_attributes.length ; ++i)
		{
			copy._attributes[i] = _attributes[i].copy();
		}
	}
	
	return copy;
}
	
/* Generate a string representation of this object that shows the attributes in this
	list, and their values. The string will be in the form of a JavaScript object,
	but the caller does not have to worry about doing an 'eval' on this string
	since the string is only for logging or tracing purposes.
*/
public String toString()
{
	// Example output: "{{a: 1, 2}, {b: x}}". A null element throws NullPointerException.
	StringBuffer b = new StringBuffer();

	b.append("{");

	if (_attributes != null)
	{
		String separator = "";
		for (int i = 0; i < _attributes.length; ++i, separator=", ")
		{
			b.append(separator);
			b.append(_attributes[i].toString());
		}
	}

	b.append("}");

	String s = b.toString();

	return s;
}

/*
 * Private methods
 */
/**
 * This function adds one more uninitialized slot to the end of the attribute array.
 */
private void expand ()
{
	// Adding n new names copies 0 + 1 + ... + (n-1) references in total. The new last slot is null
	// until the caller fills it.
	int size;
	if (_attributes == null)
	{
		size = 1;
	}
	else
	{
		size = _attributes.length + 1;
	}
	Attribute[] newAttributes = new Attribute[size];
	if (_attributes != null)
	{
		for (int i = 0; i < _attributes.length; ++i)
		{
			newAttributes[i] = _attributes[i];
		}
	}
	
	_attributes = newAttributes;
	
	return;
}
	
}// end Class AttributeList
