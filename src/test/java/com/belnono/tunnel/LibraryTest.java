/*
 * Checks small library glue classes in isolation under Robolectric: each test builds the
 * collaborators directly, runs the class once and asserts the one effect expected. tearDown resets
 * the app's static state after every test.
 */
package com.belnono.tunnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.state.StateManager;
import app.ui.sheet.SheetAnimationUpdater;
import app.work.ConstraintRunnable;
import app.work.foreground.ForegroundCancelRunnable;
import app.work.foreground.ForegroundNotifyRunnable;
import app.work.foreground.ForegroundStateUpdater;

import com.belnono.ovpn3.api.ExternalCertificateProvider;
import com.belnono.tunnel.activities.ExceptionActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @After
    public void tearDown() {
        AppDriver.reset();
    }

    @Test
    public void stateManagerDump() {
        ExceptionActivity owner = Robolectric.buildActivity(ExceptionActivity.class).setup().get();
        StringWriter out = new StringWriter();
        // fd and args are passed as null; the expected text is two println lines, each led by the
        // two-space prefix.
        StateManager.create(owner).dump("  ", null, new PrintWriter(out, true), null);
        assertEquals("  owner=" + owner + "\n  store=" + owner.getViewModelStore() + "\n", out.toString());
    }

    @Test
    public void sheetInterpolation() {
        BottomSheetBehavior b = new BottomSheetBehavior();
        b.materialShapeDrawable = new MaterialShapeDrawable();
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the animator linear, so fraction 0.25 over 0..1 gives 0.25,
        // the value the drawable must receive.
        a.setInterpolator(null);
        a.setCurrentFraction(0.25f);
        new SheetAnimationUpdater(b).onAnimationUpdate(a);
        assertEquals(0.25f, b.materialShapeDrawable.interpolation, 0f);
    }

    @Test
    public void constraintRunnable() {
        ConstraintTrackingWorker w = new ConstraintTrackingWorker();
        // First case: unmet constraints must complete the worker's future with RETRY.
        w.areConstraintsUnmet = true;
        new ConstraintRunnable(w, new SettableFuture()).run();
        assertEquals(ConstraintTrackingWorker.RETRY, w.future.getNow(null));

        w = new ConstraintTrackingWorker();
        SettableFuture inner = new SettableFuture();
        new ConstraintRunnable(w, inner).run();
        // Second case: the worker's future must take the inner future's result once that future
        // completes.
        inner.complete("success");
        assertEquals("success", w.future.getNow(null));
    }

    @Test
    public void foregroundNotification() {
        SystemForegroundService s = Robolectric.buildService(SystemForegroundService.class).create().get();
        Notification n = new Notification();
        // Posting under id 7 must leave that very Notification in the manager, and cancelling id 7
        // must remove it.
        new ForegroundNotifyRunnable(s, 7, n).run();
        assertSame(n, shadowOf(s.notificationManager).getNotification(7));
        new ForegroundCancelRunnable(s, 7).run();
        assertNull(shadowOf(s.notificationManager).getNotification(7));
    }

    @Test
    public void foregroundStateUpdater() {
        WorkDatabase db = new WorkDatabase(RuntimeEnvironment.getApplication());
        // There are two specs, 'net' with required_network_type 1 and 'free' with 0; only 'net'
        // may end up tracked, as the single element.
        db.db.execSQL("INSERT INTO WorkSpec (id, required_network_type) VALUES ('net', 1), ('free', 0)");
        SystemForegroundDispatcher d = new SystemForegroundDispatcher();
        new ForegroundStateUpdater(d, db, "free").run();
        assertTrue(d.workSpecById.isEmpty() && d.constraintsTracker.tracked.isEmpty());
        new ForegroundStateUpdater(d, db, "net").run();
        assertEquals(d.constraintsTracker.tracked, java.util.Collections.singleton(d.workSpecById.get("net")));
    }

    @Test
    public void certificateProxy() throws Exception {
        ExternalCertificateProvider p = new ExternalCertificateProvider.Stub.Proxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(ExternalCertificateProvider.Stub.DESCRIPTOR);
                // The stub echoes the transaction code, the string and the bytes, and for code 4
                // with a flag of 1 it also echoes the bundle's alg value, so each answer shows how
                // the proxy marshalled the call.
                String answer = code + data.readString() + new String(data.createByteArray());
                if (code == 4 && data.readInt() == 1) {
                    answer += Bundle.CREATOR.createFromParcel(data).getString("alg");
                }
                reply.writeNoException();
                reply.writeByteArray(answer.getBytes());
                return true;
            }
        });
        Bundle extras = new Bundle();
        extras.putString("alg", "+RSA");
        // Traced: code 4 + "key" + "data" + "+RSA" gives "4keydata+RSA"; the null-extras answer
        // "4keydata" shows no bundle was read, and requestData uses code 1.
        assertEquals("4keydata+RSA", new String(p.requestSignature("key", "data".getBytes(), extras)));
        assertEquals("4keydata", new String(p.requestSignature("key", "data".getBytes(), null)));
        assertEquals("1certx", new String(p.requestData("cert", "x".getBytes())));
    }
}
