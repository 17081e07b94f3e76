/*
 * Robolectric tests of the device list on the home screen. Each test sets Bluetooth, permission
 * and location state through Robolectric shadows, and may save a DeviceInfo in
 * AppContext.deviceManager. It then builds HomeActivity and reads its deviceFragment's binding.
 * The device manager keeps earlier tests' devices, so it is emptied before each test. The list
 * tests measure and lay out the RecyclerView themselves, since only then do its rows exist as
 * child views to search and click.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.dallavio.audio.ui.DeviceActivity;
import com.dallavio.audio.ui.DeviceScanActivity;
import com.dallavio.audio.ui.HomeActivity;

import app.device.AppContext;
import app.device.binding.FragmentDeviceListBinding;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @Before
    public void forgetEarlierTestsEarbuds() {
        // The device manager outlives a test; earlier tests' earbuds would push these off the list.
        AppContext.deviceManager.devices.clear();
    }

    @Test
    public void savedEarbudsAreListedAndAddDeviceOpensTheScan() {
        // Permissions, an enabled adapter and GPS are in place, so add device is expected to go to
        // the scan screen rather than to a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeviceInfo info = new DeviceInfo();
        info.setMac("11:22:33:44:55:BB");
        info.setProductId(0x3001);
        info.setDeviceName("Kitchen buds");
        // One saved device, identified in the list by its name "Kitchen buds".
        AppContext.deviceManager.addDevice(info);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDeviceListBinding list = (FragmentDeviceListBinding) home.deviceFragment.binding;
        // measure(0, 0) passes unspecified specs; the layout that follows creates the rows.
        list.rvDeviceList.measure(0, 0);
        list.rvDeviceList.layout(0, 0, 1080, 1920);

        // With a device saved, the no-device placeholder must be hidden.
        assertEquals(View.GONE, list.llNoDevice.getVisibility());
        ArrayList<View> shown = new ArrayList<>();
        list.rvDeviceList.findViewsWithText(shown, "Kitchen buds", View.FIND_VIEWS_WITH_TEXT);
        // The name must appear in exactly one view of the list.
        assertEquals(1, shown.size());

        list.tvAddDevice.performClick();
        assertEquals(DeviceScanActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addDeviceAsksToTurnOnBluetoothThenLocation() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceListFragment fragment = home.deviceFragment;
        // Bluetooth is turned off after setup, and startScan is called straight on the fragment.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        fragment.startScan();
        shadowOf(Looper.getMainLooper()).idle();
        // The first check must ask for Bluetooth.
        assertEquals(home.getString(R.string.please_open_bluetooth), fragment.permissionDialog.title);

        fragment.permissionDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // With Bluetooth on but both GPS and network location off, the next startScan must ask for
        // location instead.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        fragment.startScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.location_disable), fragment.permissionDialog.title);
        // Neither attempt may start an activity, so the scan screen never opens.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tappingSavedEarbudsConnectsThemAndOpensTheDevicePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The phone already has the earbuds' audio link; the app connects RCSP to them.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:CC");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setConnected(true);
        DeviceInfo info = new DeviceInfo();
        info.setMac("11:22:33:44:55:CC");
        info.setProductId(0x3001);
        info.setDeviceName("Office buds");
        AppContext.deviceManager.addDevice(info);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDeviceListBinding list = (FragmentDeviceListBinding) home.deviceFragment.binding;
        list.rvDeviceList.measure(0, 0);
        list.rvDeviceList.layout(0, 0, 1080, 1920);
        // Clicks each row that shows "Office buds". If none matches, nothing is clicked and the
        // assertions below fail.
        for (int i = 0; i < list.rvDeviceList.getChildCount(); i++) {
            ArrayList<View> shown = new ArrayList<>();
            list.rvDeviceList.getChildAt(i).findViewsWithText(shown, "Office buds", View.FIND_VIEWS_WITH_TEXT);
            if (!shown.isEmpty()) {
                list.rvDeviceList.getChildAt(i).performClick();
            }
        }
        // Advances the main looper by 3 seconds, so delayed connection work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // RCSP must report the device connected. The manager's current address must be its MAC,
        // the pairing dialog must not be added, and DeviceActivity must have started.
        assertTrue(RCSPController.getInstance().isDeviceConnected(device));
        assertEquals("11:22:33:44:55:CC", AppContext.deviceManager.currentAddress);
        assertFalse(home.deviceFragment.pairingDialog.isAdded());
        assertEquals(DeviceActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
