package com.syrerio.am.sms.admin;

/** 
 * This Java class encapsulates a single attribute, a name along with its String values.
 * Both names and values are case sensitive.
 *
 */
public class Attribute 
{
private static final String Attribute_java_sourceCodeID = "$Id: @(#)51  1.3 src/pd_web_console/sms/client/Attribute.java, pd.web_console, am600, 050110a 04/09/22 02:28:47 @(#) $";

private String			_name = null;
private String[]		_values = null;
			
public static final String CLASSNAME = "com.syrerio.am.sms.admin.Attribute";
	
	/** 
	 * Public constructors
	 */
	public Attribute() 
	{
	}
	
	public Attribute (String name)
	{
		this();
		_name = name;
	}
	
	public Attribute (String name, String value)
	{
		this(name);
		_values = new String[1];
		_values[0] = value;
	}

	/**
	 * The given array is kept, not copied, so later changes the caller makes to it show up here.
	 */
	public Attribute (String name, String[] values)
	{
		this(name);
		_values = values;
	}
	
	
	/**
	 * attribute name accessor methods
	 */
	public String getName () 
	{
		return _name;
	}

	public void setName (String name) 
	{
		_name = name;
	}


	/**
	 * attribute values accessor methods
	 */
	public String[] getValues () 
	{
		return _values;
	}

	public void setValues (String[] values) 
	{
		_values = values;
	}

	public String getValues (int i) 
	{
		String value = _values[i];
		
		return value;
	}

	public void setValues (int i, String value) 
	{
		_values[i] = value;
	}

	public void addValues (String[] values) 
	{
		// A null or empty argument leaves the values unchanged. Otherwise a new array is built:
		// two existing values plus three added gives five, with the added ones at indexes 2 to 4.
		if ((values == null) || (values.length <= 0))
		{
			// nothing to do
		}
		else if (_values != null)
		{
			// Must create a new _values array.
			int newSize = values.length + _values.length;
			String[] newValues = new String[newSize];
			int i;
			
			for (i = 0; i < _values.length; ++i)
			{
				newValues[i] = _values[i];
			}
			for (i = 0; i < values.length; ++i)
			{
				newValues[_values.length + i] = values[i];
			}
			
			_values = newValues;
		}
		else
		{
			// Just use the array we were handed
			_values = values;
		}
	}

	public void addValue (String value) 
	{
		// we can simply offload this functionality to addValues.
		String[] values = new String[1];
		values[0] = value;
		addValues(values);
	}

	/**
	 * The copy shares this attribute's values array, so setValues(int, String) on either is seen
	 * by both, while addValues on one replaces only its own array.
	 */
	public Attribute copy()
	{
		Attribute copy = new Attribute(_name, _values);
		
		return copy;
	}

	
	/**
	 * Produces "{color: red, blue}"; a null values array gives "{color: }".
	 */
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		
		b.append("{");
		b.append(_name);
		b.append(": ");
		
		if (_values != null)
		{
			String separator = "";
			for (int i = 0; i < _values.length; ++i)
			{
				b.append(separator);
				b.append(_values[i]);
				separator = ", ";
			}
		}
		
		b.append("}");
		String s = b.toString();
		
		return s;
	}
	
	
}// end Class Attribute
