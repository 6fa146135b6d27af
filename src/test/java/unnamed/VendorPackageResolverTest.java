/*
 * Robolectric tests of how VendorPackageResolver finds the vendor package and reads the device id,
 * both from a Settings.Global entry and from the vendor's id service. Packages are installed
 * through the shadow PackageManager, and the service is wired up through ShadowApplication so that
 * the bind happens within the call.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import unnamed.VendorPackageResolver.ResultInfo;
import vendor.VendorIdService;

@RunWith(RobolectricTestRunner.class)
public class VendorPackageResolverTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final VendorPackageResolver resolver = new VendorPackageResolver();

    /**
     * Registers a package with the shadow PackageManager so that later lookups of this name
     * succeed.
     */
    private void install(String name, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void findsTheVendorPackageUnderItsHiddenNameAndRemembersIt() {
        // A null context gives false, as does resolving before any package is installed.
        assertFalse(resolver.resolvePackage(null));
        assertFalse(VendorPackageResolver.isInstalled(null));
        assertFalse(resolver.resolvePackage(app));
        install("", 1);
        assertTrue(resolver.resolvePackage(app));
        assertEquals("", resolver.packageName);
        assertTrue(VendorPackageResolver.isInstalled(app));
        // The assertions after the delete expect the static isInstalled and getName to keep the
        // earlier result rather than ask the PackageManager again.
        shadowOf(app.getPackageManager()).deletePackage("");
        assertTrue(VendorPackageResolver.isInstalled(app));
        assertEquals("", resolver.getName());
    }

    @Test
    public void queryIdTakesTheSettingsEntryWhoseHiddenKeysAreOne() {
        Settings.Global.putString(app.getContentResolver(), "", "true");
        ResultInfo result = (ResultInfo) resolver.queryId(app);
        assertEquals("true", result.id);
        assertTrue(result.limited);
        // No package is installed in this test, so this expected version is a constant, not a
        // version code.
        assertEquals(202003021704L, result.version);
    }

    @Test
    public void queryIdAsksTheBoundVendorServiceAndUnbinds() {
        install("vendor.app", 7);
        // Sets the field directly instead of calling resolvePackage.
        resolver.packageName = "vendor.app";
        ShadowApplication shadow = shadowOf(app);
        shadow.setComponentNameAndServiceForBindService(
                new ComponentName("vendor.app", "IdService"), new VendorIdService("abc", true));
        // Makes bindService call onServiceConnected within the call, so queryId can read the
        // binder before it returns.
        shadow.setBindServiceCallsOnServiceConnectedDirectly(true);
        ResultInfo result = (ResultInfo) resolver.queryId(app);
        assertEquals("abc", result.id);
        assertTrue(result.limited);
        // Comes from the versionCode that was installed above.
        assertEquals(7, result.version);
        // One unbound connection shows that queryId released its binding.
        assertEquals(1, shadow.getUnboundServiceConnections().size());
    }

    @Test
    public void queryIdIsEmptyWhenTheHiddenPackageNameOrTheServiceIsUnreachable() {
        resolver.resolvePackage(app);
        shadowOf(app).setComponentNameAndServiceForBindService(null, new VendorIdService("abc", true));
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        assertNull(resolver.queryId(app).id);
        resolver.packageName = "vendor.app";
        // Makes binding to this action fail, so queryId falls back to the default result.
        shadowOf(app).declareActionUnbindable("");
        ResultInfo result = (ResultInfo) resolver.queryId(app);
        assertNull(result.id);
        assertFalse(result.limited);
        assertEquals(0, result.version);
    }
}
