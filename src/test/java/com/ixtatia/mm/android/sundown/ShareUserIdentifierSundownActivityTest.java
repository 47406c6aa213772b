/*
 * Checks whom ShareUserIdentifierSundownActivity hands the id stored with setCiamId to. The helper
 * stores the id, installs a caller package with the given signature, sets the app's own signature,
 * sets that package as the calling activity and creates the activity, then reads the extra from
 * the result intent. A caller under the app's package prefix with a matching signature gets the
 * id. A caller with another prefix gets an empty string, and so does one with the same prefix but
 * another signature.
 */
package com.ixtatia.mm.android.sundown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.ixtatia.mm.android.CoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The account identifier goes only to a successor app of the same maker that asks for a result. */
@RunWith(RobolectricTestRunner.class)
public class ShareUserIdentifierSundownActivityTest {

    private static String identifierHandedTo(String callerPackage, String callerSignature) {
        CoreTestSupport.prefs().setCiamId("ciam-42");
        PackageInfo caller = new PackageInfo();
        caller.packageName = callerPackage;
        caller.signatures = new Signature[]{new Signature(callerSignature)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(caller);
        // The app's own signature is set to the value the successor case uses, so the comparison
        // has something to match.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{new Signature("0a01")};
        ActivityController<ShareUserIdentifierSundownActivity> controller = Robolectric.buildActivity(ShareUserIdentifierSundownActivity.class);
        // The calling activity is set on the shadow before create runs, because the result is
        // already read right after create.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(callerPackage, callerPackage + ".Start"));
        ShareUserIdentifierSundownActivity activity = controller.create().get();
        // Every case ends with RESULT_OK; a refused caller shows only as an empty extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra(ShareUserIdentifierSundownActivity.INTENT_EXTRA_ACCOUNT_IDENTIFIER);
    }

    @Test
    public void theSuccessorAppGetsTheIdentifier() {
        assertEquals("ciam-42", identifierHandedTo("com.ixtatia.next", "0a01"));
    }

    @Test
    public void anyOtherAppGetsAnEmptyOne() {
        assertEquals("", identifierHandedTo("org.example.app", "0a01"));
    }

    @Test
    public void anAppOfAnotherMakerUnderTheSamePrefixGetsAnEmptyOne() {
        // Same prefix but a different signature, so the prefix alone does not get the id.
        assertEquals("", identifierHandedTo("com.ixtatia.fake", "0b02"));
    }
}
