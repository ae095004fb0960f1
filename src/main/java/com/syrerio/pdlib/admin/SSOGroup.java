package com.syrerio.pdlib.admin;

/**
Represents administration domain objects for WebSEAL SSO groups.
An SSO group holds a list of SSO members.
 */
public class SSOGroup extends PDObject {
	/**
	Construct a SSOGroup object in a specific context, identified by its name. A SSOGroup object with that name 
	must already exist in the administration domain.
	@param context The context in which to construct this SSOGroup object.
	@param id The name of this SSOGroup object.
	*/
	public SSOGroup(final PDContext context, final String id)
		throws PDException {
		// The base object is set up before the native lookup; any PDException from the lookup
		// propagates, so no SSOGroup is returned for a name that cannot be fetched.
		super(context, id);
		// This handle is fetched once, here, and the read accessors below use it; the add, remove
		// and delete calls go through the context handle and the group name instead.
		this.memPointer = get(context.memPointer, id);
	}

	/**
	Add a member to an SSO group.
	@param context The current context.
	@param id The name of the group to which the member is added. 
	@param ssoId The name of the SSO member that is added. 
	@exception PDAuthorizationException Thrown if the user is not authorized to perform the requested function.
	 */
	private native static void addMember(int context, String id, String ssoId)
		throws PDException; 

	/**
	 * Works on the group by its name through the context handle, not through this object's
	 * memPointer.
	 */
	public void addMember(String ssoId)
		throws PDException { 
		SSOGroup.addMember(this.context.memPointer, this.id, ssoId);
	}

	/** Create a SSOGroup with the specified name.
	@param context The current administration domain context.
	@param id The name of this SSOGroup object.
	@param description The description of this SSOGroup object.
	@return The newly constructed SSOGroup object.
	@exception PDAuthorizationException Thrown if the user is not authorized to perform the requested function.
	 */
	private static native void create(int context, String id, String description)
		throws PDException; 

	/**
	 * The group must exist before the constructor runs its lookup, so the native create comes
	 * first.
	 */
	public static SSOGroup create(PDContext context, String id, String description)
		throws PDException { 
		// If creation throws, no object is built and the constructor lookup never runs.
		SSOGroup.create(context.memPointer, id, description);
		return new SSOGroup(context, id);
	}

	/** Delete a SSOGroup.
	@exception PDException General exception for WSWebServer admin interface errors.
	 */
	public void delete()
		throws PDException { 
		// Removes the group by name only; this object keeps its memPointer and is not otherwise
		// changed.
		SSOGroup.delete(this.context.memPointer, this.id);
	}

	/** Delete a SSOGroup.
	@param context The current administration domain context.
	@param id The name of the object being delete.
	@exception PDException General exception for WSWebServer admin interface errors.
	 */
	private static native void delete(int context, String id)
		throws PDException; 

	/** Delete an SSOGroup.
	@param context The current administration domain context.
	@param id The name of the object being delete.
	@exception PDException General exception for WSWebServer admin interface errors.
	 */
	public static void delete(PDContext context, String id)
		throws PDException { 
		SSOGroup.delete(context.memPointer, id);
	}

	/**
	Retrieve information about an SSOGroup group, given its name.
	@param context The current context.
	@param id The name of the group.
	@exception PDException General exception for WSWebServer admin interface errors.
	*/
	private native int get(int context, String id)
		throws PDException;

	/**
	 * Reads through the handle taken at construction and, unlike the calls that change the group,
	 * declares no PDException.
	 */
	public String getDescription() {
		return SSOGroup.getDescription(this.memPointer);
	}

	/**
	Get the description for this SSOGroup object.
	@param member The id of the SSOGroup.
	@return A string describing this SSOGroup
	*/
	private static native String getDescription(int member);

	/**
	 * Member IDs are read through the construction-time handle, while addMember and removeMember
	 * act by name through the context.
	 */
	public String[] getMembers() {
		return SSOGroup.getMembers(this.memPointer);
	}

	/**
	Get a list of member IDs for this SSOGroup.
	@param group The id of the SSOGroup.
	@return An array of IDs, with one element for each member of the SSOGroup.
	*/
	private static native String[] getMembers(int group);

	public String getNativeId() {
		return SSOGroup.getNativeId(this.memPointer);
	}

	/**
	Get the internal identifier for this SSOGroup object, independent of the 
	context in which it was retrieved.
	@param member The id of the SSOGroup.
	@return A string containing the internal identifier
	*/
	private static native String getNativeId(int member);

	/** Enumerate the SSO groups in the specified domain.
	@param context The current context.
	@exception PDException General exception for WSWebServer admin interface errors.
	*/
	private native static String[] list(int context)
		throws PDException;

	/**
	 * Needs only the context, not an existing group object.
	 */
	public static String[] list(PDContext context)
		throws PDException {
		return SSOGroup.list(context.memPointer);
	}

	/**
	Remove a member from an SSO group.
	@param context The current context.
	@param id The name of the group from which the member is removed.
	@param ssoId The name of the SSO member that is removed. 
	@exception PDAuthorizationException Thrown if the user is not authorized to perform the requested function.
	 */
	private native static void removeMember(int context, String id, String ssoId)
		throws PDException; 

	public void removeMember(String ssoId)
		throws PDException { 
		SSOGroup.removeMember(this.context.memPointer, this.id, ssoId);
	}
}
