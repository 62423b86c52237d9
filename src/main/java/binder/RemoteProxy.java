/*
 * Sends a Binder transaction on the wrapped IBinder and hands back the reply; the caller must not
 * reuse the request afterwards and must recycle the returned reply itself.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteInterface, IInterface {

    public final IBinder binder;

    public RemoteProxy(IBinder binder) {
        this.binder = binder;
    }

    // 通过 Binder 发送事务并返回应答，请求数据在调用后被回收
    public final Parcel transact(Parcel data, int actionCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(actionCode, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply header.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // A failed call releases the reply before the exception escapes.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
