/*
 * Checks XnSupport against the SupportService stub, run in-process under Robolectric instead of on
 * a ship device. Before each test, bindDevice builds the stub service and registers its binder as
 * the answer to a bind request, so support.init binds to it. Tests set the stub's public fields,
 * or call setLocation on it, and then read the values back through XnSupport. Where a test needs
 * the connection, it idles the main looper after init so that the connection is delivered before
 * it asserts.
 */
package com.talderix.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;


import com.talderix.chart.SupportService;
import com.talderix.xnapi.ais.model.AISShip;
import com.talderix.xnapi.ais.model.AntennaPosition;
import com.talderix.xnapi.common.model.Latlng;
import com.talderix.xnapi.common.model.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XnSupportTest {
    private SupportService device;
    private XnSupport support;

    @Before
    public void bindDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate, so the fields the tests set
        // belong to a live instance.
        device = Robolectric.setupService(SupportService.class);
        Intent intent = new Intent("com.talderix.xnapi.support.SupportService").setPackage("com.talderix.chart");
        // After this, a bindService call for an intent equal to this one (same action and package)
        // gets the stub's binder. An intent with a different action or package is not given this
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.talderix.chart", SupportService.class.getName()), device.onBind(intent));
        // Built only after the binding is registered; nothing is bound until init is called.
        support = new XnSupport();
    }

    private static Location at(double lat, double lng) {
        Location location = new Location();
        location.setLatlng(new Latlng(lat, lng));
        return location;
    }

    @Test
    public void answersOwnShipAisAndLocationFromTheDevice() {
        // Every field is set before init, so the values are in place when the connection comes up.
        device.location = at(30.5, 122.1);
        device.mmsi = "413000001";
        device.callSign = "BXYZ";
        device.shipName = "HAI XUN 01";
        device.chnShipName = "海巡01";
        device.shipType = 52;
        device.draught = 4.5f;
        device.imo = 9123456L;
        device.antennaPosition = new AntennaPosition(10, 40, 3, 5);
        // A single ship as JSON with nested antenna offsets; the asserts below check that it reads
        // back as one AISShip with the same MMSI, name and starboard offset.
        device.aisShips = "[{\"mMMSI\":412345678,\"mName\":\"DONG FANG\",\"mAntennaPosition\":"
                + "{\"mToBow\":20,\"mToStern\":80,\"mToPort\":6,\"mToStarboard\":8}}]";
        support.init(RuntimeEnvironment.getApplication());
        // The connection is delivered by a task on the main looper, so without idle the getters
        // would still see no service.
        shadowOf(Looper.getMainLooper()).idle();

        // A delta of 0 demands exact equality, and 30.5 is exactly representable as a double.
        assertEquals(30.5, support.getLocation().getLatlng().getLatitude(), 0);
        assertEquals("413000001", support.getMyMMSI());
        assertEquals("BXYZ", support.getMyCallSign());
        assertEquals("HAI XUN 01", support.getMyShipName());
        assertEquals("海巡01", support.getMyChnShipName());
        assertEquals(52, support.getMyShipType());
        assertEquals(4.5f, support.getMyDraught(), 0);
        assertEquals(9123456L, support.getMyIMO());
        assertEquals(40, support.getMyAntennaPosition().getToStern());
        List<AISShip> ships = support.getAisShips();
        assertEquals(1, ships.size());
        assertEquals(412345678, ships.get(0).getMMSI());
        assertEquals("DONG FANG", ships.get(0).getName());
        assertEquals(8, ships.get(0).getAntennaPosition().getToStarboard());
    }

    @Test
    public void passesLocationChangesToTheListenerUntilItIsCleared() throws Exception {
        List<Location> seen = new ArrayList<>();
        support.setOnLocationChangedListener(seen::add);
        support.init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        Location moved = at(31.2, 121.5);
        // The stub calls its callbacks on this thread, so seen grows at once, with no looper idle.
        device.setLocation(moved);
        assertEquals(1, seen.size());
        assertSame(moved, seen.get(0));

        // Clearing the listener must stop delivery even though the device can still call back; the
        // count stays at 1.
        support.setOnLocationChangedListener(null);
        device.setLocation(at(0, 0));
        assertEquals(1, seen.size());
    }

    @Test
    public void releaseBeforeTheConnectionUnbinds() {
        support.init(RuntimeEnvironment.getApplication());
        // Called with no idle, before the connection is delivered, so this checks that release
        // still unbinds the pending connection.
        support.release();
        assertTrue(shadowOf((Application) RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
                .contains(support.serviceConnection));
    }

    @Test
    public void unboundCallsAnswerNullFalseAndZero() {
        // No init here, so every getter takes its unbound path: null for objects, false for
        // booleans, 0 for numbers.
        assertNull(support.getLocation());
        assertNull(support.getAisShips());
        assertNull(support.getMyMMSI());
        assertNull(support.getMyAntennaPosition());
        assertFalse(support.queryAisDeviceParam());
        assertEquals(0, support.getMyShipType());
        assertEquals(0, support.getMyIMO());
    }
}
