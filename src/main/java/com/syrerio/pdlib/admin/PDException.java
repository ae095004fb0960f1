/*
 * Wraps a PDResponse; getMessage and toString both join its messages, each ending in a newline,
 * and give an empty string when it holds none.
 */
package com.syrerio.pdlib.admin;

public class PDException extends Exception {

	private PDResponse response;

	public PDException(PDResponse pdresponse) {
		super();
		response = pdresponse;
		return;
	}

	public String getMessage() {
		return getPDMessages();
	}

	public String getPDMessages() {
		int count = response.getCount();
		String r = "";
		for (int i = 0; i < count; i++) {
			r += response.getMessage(i) + "\n";
		}
		return r;
	}

	public PDResponse getResponse() {
		return response;
	}

	public String toString() {
		return getPDMessages();
	}

}
