package com.dravator.certification.activity;

/**
 * The media certification page that the notice after an application (AuthPermissionListActivity)
 * and the pai page open. No version of the tree has a page of its own for it: it is the user's
 * certification records (AuthInfoActivity), where the application just sent is listed.
 */
public class RegisterCertificationActivity extends AuthInfoActivity {
}
