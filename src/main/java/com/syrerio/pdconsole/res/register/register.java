/*
 * Supplies the English text for a user self-registration page: field labels, errors for missing
 * input, a password mismatch message, a success suffix and help lines. ResourceBundle reads the
 * pairs through getContents, and a key missing from a locale variant falls back to this class.
 */
package com.syrerio.pdconsole.res.register;

import java.util.ListResourceBundle;

/**
 * Loaded under the base name com.syrerio.pdconsole.res.register.register. Locale variants fall back
 * here for missing keys.
 */
public class register extends ListResourceBundle {
	/**
	 * Hands back the static array itself rather than a copy, so every call sees the same pairs.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The two-part help values are joined into one string at compile time. "userRegisteredMsg"
	 * begins with " : " so it follows other text, such as a user name. "userHelp3Msg" is HTML
	 * entity markup and must keep it when translated.
	 */
	static final Object[][] contents = {
		{"adminLabel", "Administrator Name:" },
		{"adminSelfRegTitle", "Administrator Information" },
		{"ldapcnLabel", "First Name:" },
		{"ldapdnLabel", "Registry Container:" },
		{"ldapsnLabel", "Last Name:" },
		{"noAdminErr", "Must enter an Administrator name" },
		{"noLdapCNErr", "Must enter a first name" },
		{"noLdapDNErr", "Must enter the Registry Container" },
		{"noLdapSNErr", "Must enter a last name" },
		{"noPasswd", "Must enter a Password" },
		{"noPwdErr", "Must enter a password" },
		{"noUserNameErr", "Must enter a user name" },
		{"noVerifyPwd", "Must enter a Verify Password" },
		{"passwordLabel", "Password:" },
		{"pwdNotMatchMsg", "The Password and Verify Password do not match" },
		{"selfRegTitle", "User Self Registration" },
		{"submitUserPB", "Submit User" },
		{"requiredMsg", "* Required input field" },
		{"unknownMethodMsg", "Error: Unknown method" },
		{"userRegisteredMsg", " : User registered successfully" },
		{"verifyPwdLabel", "Verify Password: " },
		{"adminHelp1Msg", "This is a sample web application used for Access Manager User Self Registration."},
		{"adminHelp2Msg", "The Administrator information is required the first time the application "
			+ "is run."},
		{"adminHelp3Msg", "NOTE: The information is NOT stored in a secure manner and should NOT "
			+ "be used in a production environment."},
		{"userHelp1Msg", "This is a sample web application used for Access Manager User Self Registration."},
		{"userHelp2Msg", "The User information is used to create a user in Access Manager with a user ID of"},
		{"userHelp3Msg", "&ltFirst Name&gt&ltLast Name&gt."}
	};
}
