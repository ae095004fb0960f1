package com.syrerio.pdlib.admin;

/**
Represents administration domain objects for WebSEAL SSO web resources.
 */
public class SSOWeb extends PDObject {
	/**
	Construct a SSOWeb object in a specific context, identified by its name. A SSOWeb object with that name 
	must already exist in the administration domain.
	@param context The context in which to construct this SSOWeb object.
	@param id The name of this SSOWeb object.
	*/
	public SSOWeb(final PDContext context, final String id)
		throws PDException {
		// As in SSOGroup, the lookup runs after the base object is set up, so the handle lands on
		// this object; a PDException from it stops construction.
		super(context, id);
		this.memPointer = get(context.memPointer, id);
	}

	/**
	Create an SSOWeb web resource with the specified name and description.
	@param context The current context.
	@param id The name of the web resource that is created.
	@param description The description of the web resource.
	@exception PDAuthorizationException Thrown if the user is not authorized to perform the requested function.
	 */
	private native static void create(int context, String id, String description)
		throws PDException; 

	public static SSOWeb create(PDContext context, String id, String description)
		throws PDException { 
		// Created first so that the constructor's lookup can find the resource; a failure here
		// returns no object.
		SSOWeb.create(context.memPointer, id, description);
		return new SSOWeb(context, id);
	}

	/**
	Delete the SSOWeb web resource.
	@throws PDException General exception for WSWebServer admin interface errors.
	 */
	public void delete()
		throws PDException { 
		// Deletes by name through the context handle; this object's memPointer is left as it was.
		SSOWeb.delete(this.context.memPointer, this.id);
	}

	/**
	Delete an SSOWeb web resource.
	@param context The current context.
	@param id The name of the web resource that is removed. 
	@throws PDException General exception for WSWebServer admin interface errors.
	 */
	private static native void delete(int context, String id)
		throws PDException; 

	/**
	Delete an SSOWeb web resource.
	@param context The current context.
	@param id The name of the web resource that is removed. 
	@throws PDException General exception for WSWebServer admin interface errors.
	 */
	public static void delete(PDContext context, String id)
		throws PDException { 
		SSOWeb.delete(context.memPointer, id);
	}
	/**
	 * Unlike in SSOGroup, this lookup is static; its result is the handle the constructor keeps in
	 * memPointer.
	 */
	private static native int get(int context, String id)
		throws PDException;

	/**
	 * Passes the handle fetched at construction to an instance native, not the context handle.
	 */
	public String getDescription() {
		return this.getDescription(this.memPointer);
	}

	/**
	Retrieve an SSO resource description.
	@param webSSO The sso protectable resource name.
	*/
	private native String getDescription(int webSSO);

	public String getNativeId() {
		return this.getNativeId(this.memPointer);
	}

	/**
	Get the internal identifier for this SSOWeb object.
	@param context The id of the SSOWeb.
	 */
	private native String getNativeId(int context);

	/**
	Lists the SSO web resources present in the current domain.
	@param context The current context.
	@throws PDException General exception for WSWebServer admin interface errors.
	*/
	private native static String[] list(int context)
		throws PDException;

	public static String[] list(PDContext context)
		throws PDException {
		return SSOWeb.list(context.memPointer);
	}
}
