package com.belnono.ovpn3.api;

import codec.StringDecoder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ExternalCertificateProvider extends IInterface {
    byte[] requestSignature(String name, byte[] data, Bundle extras) throws RemoteException;

    byte[] requestData(String name, byte[] data) throws RemoteException;

    public static abstract class Stub extends Binder implements ExternalCertificateProvider {
        public static final String DESCRIPTOR = StringDecoder.decode("TMDo6MY7VGJBwPejnDFBekGcq6fCNxlPV9vgtNw/W0lK3fGv1DdUa1vK1bTdKF5uSt0=\n", "L6+FxrJeNwo=\n");

        public static class Proxy implements ExternalCertificateProvider {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.belnono.ovpn3.api.ExternalCertificateProvider
            public byte[] requestSignature(String name, byte[] data, Bundle extras) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(StringDecoder.decode("FrDr1Pf1HvYbsPSfrf8L7hvsqJvz+VPbDavjiO3xEd0QrfKT5fke/wG61ojs5hT6EK0=\n", "dd+G+oOQfZ4=\n"));
                    request.writeString(name);
                    request.writeByteArray(data);
                    if (extras != null) {
                        request.writeInt(1);
                        extras.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    this.remote.transact(4, request, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override // com.belnono.ovpn3.api.ExternalCertificateProvider
            public byte[] requestData(String name, byte[] data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(StringDecoder.decode("aJPJxZl7CMJlk9aOw3Ed2mXPioqdd0Xvc4jBmYN/B+lujtCCi3cIy3+Z9JmCaALObo4=\n", "C/yk6+0ea6o=\n"));
                    request.writeString(name);
                    request.writeByteArray(data);
                    this.remote.transact(1, request, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
