/*
 * Supplies the console's English display text as a Java ListResourceBundle: a fixed table of
 * key/value pairs covering page titles, field labels, button captions, confirmation prompts,
 * success messages, validation errors, and help-page paths for the delegate domain, user and role
 * screens. Callers obtain it through ResourceBundle.getBundle with this package and class name as
 * the base name, then fetch text by key. The platform calls getContents once, on the first lookup,
 * and builds its key map from the returned array. No other state is kept, and nothing here depends
 * on the order in which keys are requested.
 */
package com.syrerio.pdconsole.res.delegate;

import java.util.ListResourceBundle;

/**
 * Because the class name has no locale suffix, it is the base bundle: a locale-specific class such
 * as domain_xx in the same package would be tried first, and keys it lacks fall back to this
 * table. The class overrides only getContents, so lookup, caching and MissingResourceException for
 * unknown keys all come from ListResourceBundle.
 */
public class domain extends ListResourceBundle {

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it once, when
     * the first key is requested, and copies each pair into its own map in array order. A null key
     * or value in any row makes that first lookup throw NullPointerException. When a key occurs in
     * more than one row, the later row replaces the earlier one. For example, "pwdNotMatchMsg"
     * resolves to "The Password and Confirm Password do not match" rather than the earlier
     * wording. Changes made to the array after that first lookup are not seen by a bundle instance
     * that has already built its map.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row holds two elements, a String key and a String value, so callers can use getString
     * as well as getObject. Rows are grouped by the page that shows them, and each group's role is
     * given by its own comment line. Many labels end in ": " or a space (for example "Delete ") so
     * that a value appended by the caller stays separated. Several messages embed <br> and only
     * break lines when inserted into HTML without escaping. The value of "nameOrder" is
     * "firstLast", a setting word rather than display text. The last block maps help keys to paths
     * under /html/, with 4DA, 4SrA, 4A and 4SA variants naming like-suffixed files.
     */
    static final Object[][] contents = {
    // login page label
            {"loginPageLabel", "Login: "},

            // user types
            {"domainAdminType", "Domain Admin"},
            {"seniorAdminType", "Senior Admin"}, {"adminType", "Admin"},
            {"supportType", "Support"}, {"userType", "User"},

            // Domain Add page labels and error message text
            {"noDomainID", "Must enter the name of the new sub-domain"},
            {
                    "domainIDFormatError",
                    "Invalid character in domain name."
                            + " Only alphanumeric and \"_\" are allowed"},
            {"createEnterpriseTitle", "Create Enterprise Domain"},
            {"createDomainTitle", "Create Delegate Domain"},
            {"createDomainButton", "Create"},
            {"domainIdLabel", "Domain Name:"},
            {"descLabel", "Description:"},
            {"ldapDNLabel", "Registry Container: "},
            {"domainCreatedMsg", "Domain created successfully"},

            // Delegate Enterprise Domain Property Page labels and error
            {"enterpriseListTitle", "Delegate Enterprise Domain List"},
            {"enterpriseListLabel", "List of all Enterprise Domains:"},

            // Delegate Domain List Page
            {"domainListTitle", "Delegate Domain List"},
            {"domainListLabel", "List of Domains for which you have access:"},
            {"subDomainListTitle", "List of Sub-Domains"},
            {"noDomainsFound", "No Domains Found"},
            {"domainPropTitle", "Delegate Domain Properties"},
            {"currentDomainStr", "Current Domain: "},

            // Delegate Domain Property Page labels and error
            {"modifyButton", "Modify"}, {"usersLabel", "Users: "},
            {"subdomainLabel", "Sub-Domains: "}, {"rolesLabel", "Roles: "},
            {"appsListLink", "List Assigned Roles"},
            {"appsAssignLink", "Assign Available Roles"},
            {"adminsLabel", "Administrators: "},
            {"usersLink", "List Users"},
            {"userCreateLink", "Create Domain User"},
            {"userAddLink", "Add Existing User"},
            {"listSubDomainLink", "List Sub-Domains"},
            {"createSubDomainLink", "Create Sub-Domain"},
            {"domainAdminLabel", "List Domain Admins"},
            {"seniorAdminLabel", "List Senior Admins"},
            {"adminLabel", "List Administrators"},
            {"supportLabel", "List Support Admins"},
            {"assignAdminLink", "Assign"},
            {"createAdminLink", "Create"},

            {"delUserSuccessMsg", "The user was deleted successfully."},
            {"deletePB", "Delete"},
            {"deleteDomainConfirm",
                    "Delete this Domain? This will also delete any sub-domains"},
            {"domainDeletedMsg",
                    "The delegate domain was deleted successfully"},

            // Delegate Domain User List Page labels and error
            {"domainAdminTitle", "Domain Administrators"},
            {"seniorAdminTitle", "Senior Administrators"},
            {"adminTitle", "Administrators"},
            {"supportTitle", "Support Administrators"},
            {"userListTitle", "Domain User List"}, {"userIDTitle", "User ID"},
            {"createUserLink", "Create Domain User"},
            {"createDALink", "Create Domain Administrator"},
            {"createSALink", "Create Senior Administrator"},
            {"createAdminLink", "Create Administrator"},
            {"createSupportLink", "Create Support Administrator"},

            // Delegate Domain User Property Labels and Error Messages
            {"userid", "Add user to domain:"},
            {"adminid", "Add administrator to domain:"},
            {"removeUserMsg",
                    "To remove users from this domain select the user IDs and click Remove"},
            {"currentDomainAdmins", "Domain Administrators:"},
            {"currentSeniorAdmins", "Senior Administrators:"},
            {"currentAdmins", "Administrators:"},
            {"currentSupportAdmins", "Support Administrators:"},
            {"currentUsers", "Users: "}, {"noUsersMessage", "None"},
            {"removeButton", "Remove"},
            {"createDomainAdminLink", "Create Domain Administrator"},
            {"createSeniorAdminLink", "Create Senior Administrator"},
            {"createAdminLink", "Create Administrator"},
            {"createSupportLink", "Create Support Administrator"},
            {"addUserButton", "Add"},

            // Confirm Remove From Domain Page Multi-lingual Text
            {"confirmRemoveAdminMsg",
                    "Remove selected users from the administrator list?"},
            {"confirmRemoveUserMsg", "Remove selected users from this domain?"},

            // Delegate Domain User Search Labels and Error Messages
            {"userSearchTitle", "Domain User Search"},
            {"userSearchMsg",
                    "Search for users within domains for which you have access"},
            {"nameLabel", "Search For: "},
            {"maxLoadLabel", "Maximum Results: "},
            {"searchSubDomainsLabel", "Search Sub-Domains"},
            {"matchLabel",
                    "The following users matched the search criteria:"},
            {"searchPB", "Search"},
            {"noneFoundMsg", "No domain users matched the search criteria"},

            // Delegate Domain User Create Page Labels and error message text
            {"createUserTitle", "Create Delegate User"},
            {"userPropTitle", "Delegate User Properties"},
            {"appsLink", "Role Assignment"},
            {"userIdLabel", "User ID: "},
            {"passwordLabel", "Password: "},
            {"verifyPwdLabel", "Confirm Password: "},
            {"descriptionLabel", "Description: "},
            {"ldapcnLabel", "First Name: "},
            {"ldapsnLabel", "Last Name: "},
            {"userTypeLabel", "User Type: "},
            {"domainUser", "User"},
            {"domainAdmin", "Domain Administrator"},
            {"srAdmin", "Senior Administrator"},
            {"jrAdmin", "Administrator"},
            {"support", "Support Administrator"},
            {"acctValidLabel", "Is Account Valid"},
            {"isGSOUserLabel", "Is GSO User: "},
            {"passwdValidLabel", "Is Password Valid: "},
            {"noPwdPolicyLabel", "No Password Policy: "},
            {"yesStr", "Yes"}, {"noStr", "No"},
            {"domainMemberMsg", "User is member of Domains:"},
            {"deleteUserPB", "Delete"},
            {"createUserPB", "Create"},
            {"modifyUserPB", "Modify"},
            {"resetPB", "Reset"},
            {"deleteConfMsg", "Delete "},
            {"userCreatedMsg", "User created successfully"},
            {"noUserId", "Must enter the User ID"},
            {"noUserType", "Must enter the User Type"},
            {"noPasswd", "Must enter the Password"},
            {"noVerifyPwd", "Must enter the Confirm Password"},
            {"noLdapCN", "Must enter the first name"},
            {"noLdapSN", "Must enter the last name"},
            {
                    "pwdNotMatchMsg",
                    "The password and verify passwords do not match"},
            {"domainNull", "No domain name specified"},
            {
                    "domainAlreadyExists",
                    "The domain name already exists"},
            {"userIsMember", "The user ID has already been added"},

            {"addUserPermError", "You do not have permission to add users to the domain"},
            {"noUserFilterMsg", "Enter the Search pattern"},

            {"invalidInputErr", "Must input a valid integer value"},
            {"noUserRemove", "You must select a user to remove"},
            {"reqFieldStr", "* Required entry field"},

            // change password interface
            {"userCareTitle", "Change My Password"},
            {"changeUserPB", "Set Password"},
            {"passwdChangedMsg", "Password changed successfully"},
            {"noOldPasswd", "Must enter a Current Password"},
            {"noNewPasswd", "Must enter a New Password"},
            {"noVerifyPwd", "Must enter the Confirm Password"},
            {
                    "pwdNotMatchMsg",
                    "The Password and Confirm Password do not match"},
            {
                    "pwdNotDifferMsg",
                    "The Current Password and New Password are not different"},
            {"oldPasswordLabel", "Current Password:"},
            {"newPasswordLabel", "New Password:"},
            {"verifyNewPwdLabel", "Confirm New Password:"},

            // translation ready strings for enterprise/application
            // Delegate Enterprise Application Property Labels and Errors
            {"appPropsTitle", "Role Properties"},
            {"appCreateTitle", "Create Role"},
            {"invalidPerms", " : Invalid permissions"},
            {
                    "roleIdInvalid",
                    "Invalid character in domain name."
                            + " Only alphanumeric and \"_\" are allowed"},
            {"roleCreatedMsg", "  Role created successfully"},
            {"activateRoleLink", "Activate Role for Domain"},
            {"deactivateRoleLink", "Deactivate Role for Domain"},
            {"appNameLabel", "Role Name: "},
            {"appldapdnLabel", "Registry Container: "},
            {"objPermsLabel", "Objects and Permissions: "},
            {"objIdLabel", "Object: "}, {"permsLabel", "Permissions: "},
            {"addEntryPB", "Add"}, {"removeEntryPB", "Remove Selected"},
            {"appModifyPB", "Modify"},
            {"appCreatePB", "Create"},
            {"noLdapDN", "Must enter the Registry Container"},
            {"noObjName", "Must enter an object name"},
            {"noPerms", "Must enter the permissions"},
            {"objPermExists", "The Object specified already exists in the list"},
            {"selectObjPermMsg", "Select the Object/Permission(s) to be removed"},
            {"noRolesToRemoveMsg", "No Object/Permissions to remove"},
            {"resourceModifyPB", "Modify"},
            {"deleteResourcePB", "Delete"},
            {"deleteConfirmMsg", "Delete this Role?"},
            {"noAppName", "Must enter the Role Name"},

            // domain resource transaltion ready strings
            {"appActivateTitle", "Activate Role for Domain"},
            {"appDeactivateTitle", "Deactivate Role for Domain"},
            {"roleActivateSuccess", "Role activated successfully"},
            {"roleDeactivateSuccess", "Role deactivated successfully"},
            {"rolenotAssignedToDomain",
                    "Cannot activate the role for the domain until it has been assigned to the domain"},

            {"appActivateMsg",
                    "Enter the full path of the domain that will be activated,<br>example: \"abc_domain/def_domain\""},
            {"appDeactivateMsg",
                    "Enter the full path of the domain that will be deactivated,<br>example: \"abc_domain/def_domain\""},
            {"domainNameLabel", "Domain Name:"},
            {"activatePB", "Apply"},

            // delegate resource list page Multi-Lingual list
            {"appListTitle", "Role List"},
            {"listOfCurrentApps", "List of all Roles:"},
            {"noAppsFound", "No roles were found"},
            {"delRoleSuccessMsg", "Role deleted successfully"},

            // delegate domain assign roles list page
            {"domainAppsAddTitle", "Assign Roles to Domain"},
            {"noAvailAppsFound", "No Roles available to assign to this domain"},
            {"addDomainAppMsg",
                    "Select the Roles to assign to the domain and click \"Assign\""},
            {"appsAddPB", "Assign"},

            // delegate domain list roles transaltion properties
            {"domainAppListTitle", "Roles Assigned to Domain"},
            {"domainRolesCreatedMsg",
                    "The following roles have been assigned to the domain. The roles need<br>to be activated before users have the privileges associated  with the role:"},
            {"addDomainAppsLink", "Assign Available Roles"},
            {"domainAppUsersMsg", "Click on a Role to modify users assigned to it."},
            {
                    "domainAppDeleteMsg",
                    "To remove Roles select the checkbox and click \"Remove\". <br>Note: Roles removed from a domain are also removed from all sub-domains."},
            {"noAppsForDomainFound", "No Roles are assigned to this domain"},
            {"roleNameLabel", "Role Name"},
            {"roleStateLabel", "State"},
            {"activatedMsg", "Activated"},
            {"notActivatedMsg", "Not Activated"},
            {"appsDeletePB", "Remove"},
            {
                    "deleteAppsConfirm",
                    "Remove roles from Domain?  Note: The roles will also be remove from any sub-domains."},
            {"selectRoleMsg", "Select roles to be removed from this domain"},

            // delegate domain assign roles transaltion properties
            {"selectAddRoleMsg",
                    "Select roles to be assigned to this domain"},

            // delegate roles manage users translation properties
            {"appUsersTitle", "Assign Users to Role"},
            {"assignedUsersLabel", "Users assigned to the role:"},
            {"appUsersLabel", "Role: "},
            {"currentUsersLabel", "Current Users"},
            {"appUsersModPB", "Modify"},
            {"noAppUsersFound", "No users are assigned to the role"},
            {"availUsersLabel", "Available Users"},

            // delegate users roles translation strings
            {"userAppListTitle", "Role Assignment"},
            {"usersAppsLabel", " User has access to the following roles:"},
            {"noAppsForUserFound", "User does not have access to any roles"},
            {"currentAppsLabel", "Current Roles"},
            {"availAppsLabel", "Available Roles"},
            {"userAppModifyPB", "Modify"},

            {"nameOrder", "firstLast"},
 {"adminHelpPage","/html/adminList.html"},
 {"admin4DAHelpPage","/html/adminList4DA.html"},
 {"admin4SrAHelpPage","/html/adminList4SrA.html"},
 {"admin4AHelpPage","/html/adminList4A.html"},
 {"admin4SAHelpPage","/html/adminList4SA.html"},
 {"appActivateHelpPage","/html/appActivate.html"},
 {"appCreateHelpPage","/html/appCreate.html"},
 {"appDeactivateHelpPage","/html/appDeactivate.html"},
 {"appListHelpPage","/html/appList.html"},
 {"appPropsHelpPage","/html/appProps.html"},
 {"appUsersHelpPage","/html/appUsers.html"},
 {"appUsers4DAHelpPage","/html/appUsers4DA.html"},
 {"appUsers4SrAHelpPage","/html/appUsers4SrA.html"},
 {"appUsers4AHelpPage","/html/appUsers4A.html"},
 {"appUsers4SAHelpPage","/html/appUsers4SA.html"},
 {"createDomainHelpPage","/html/createDomain.html"},
 {"createEnterpriseHelpPage","/html/createEnterprise.html"},
 {"createUserHelpPage","/html/createUser.html"},
 {"createUser4DAHelpPage","/html/createUser4DA.html"},
 {"createUser4SrAHelpPage","/html/createUser4SrA.html"},
 {"domainAdminHelpPage","/html/domainAdmin.html"},
 {"domainAdmin4DAHelpPage","/html/domainAdmin4DA.html"},
 {"domainAdmin4SrAHelpPage","/html/domainAdmin4SrA.html"},
 {"domainAdmin4AHelpPage","/html/domainAdmin4A.html"},
 {"domainAdmin4SAHelpPage","/html/domainAdmin4SA.html"},
 {"domainAppListHelpPage","/html/domainAppsAdd.html"},
 {"domainAppList4DAHelpPage","/html/domainAppsAdd4DA.html"},
 {"domainAppList4SrAHelpPage","/html/domainAppsAdd4SrA.html"},
 {"domainAppList4AHelpPage","/html/domainAppsAdd4A.html"},
 {"domainAppList4SAHelpPage","/html/domainAppsAdd4SA.html"},
 {"domainAppsAddHelpPage","/html/appAssignDomain.html"},
 {"domainListHelpPage","/html/domainList.html"},
 {"domainPropHelpPage","/html/domainProp.html"},
 {"domainProp4DAHelpPage","/html/domainProp4DA.html"},
 {"domainProp4SrAHelpPage","/html/domainProp4SrA.html"},
 {"domainProp4AHelpPage","/html/domainProp4A.html"},
 {"domainProp4SAHelpPage","/html/domainProp4SA.html"},
 {"enterpriseListHelpPage","/html/enterpriseList.html"},
 {"seniorAdminHelpPage","/html/seniorAdminList.html"},
 {"seniorAdmin4DAHelpPage","/html/seniorAdminList4DA.html"},
 {"seniorAdmin4SrAHelpPage","/html/seniorAdminList4SrA.html"},
 {"seniorAdmin4AHelpPage","/html/seniorAdminList4A.html"},
 {"seniorAdmin4SAHelpPage","/html/seniorAdminList4SA.html"},
 {"subDomainListHelpPage","/html/subDomainList.html"},
 {"supportHelpPage","/html/supportList.html"},
 {"support4DAHelpPage","/html/supportList4DA.html"},
 {"support4SrAHelpPage","/html/supportList4SrA.html"},
 {"support4AHelpPage","/html/supportList4A.html"},
 {"support4SAHelpPage","/html/supportList4SA.html"},
 {"userAppListHelpPage","/html/appAssign.html"},
 {"userListHelpPage","/html/userList.html"},
 {"userPropHelpPage","/html/delUserProp.html"},
 {"userProp4DAHelpPage","/html/delUserProp4DA.html"},
 {"userProp4SrAHelpPage","/html/delUserProp4SrA.html"},
 {"userProp4AHelpPage","/html/delUserProp4A.html"},
 {"userProp4SAHelpPage","/html/delUserProp4SA.html"},
 {"userSearchHelpPage","/html/userSearch.html"}
    };

}
