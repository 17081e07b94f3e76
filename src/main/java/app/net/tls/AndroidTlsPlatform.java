/*
 * Configures TLS sockets on Android by routing each socket to a socket adapter, and answers
 * platform questions about certificate chains and cleartext traffic. The constructor builds an
 * ordered list of candidate adapters and keeps only those that report support.
 * configureTlsExtensions and getSelectedProtocol both pick the first kept adapter whose
 * matchesSocket accepts the socket, so list order decides which adapter wins when several match.
 * Certificate chain cleaning prefers the Android trust-manager extensions and otherwise uses a
 * cleaner built from the trust manager's root index. Cleartext permission is read per hostname
 * from the system network security policy.
 */
package app.net.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.util.StringUtils;

import kotlin.collections.CollectionsKt;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * A {@link Platform} that hands socket configuration to the first matching supported adapter
 * and asks {@link NetworkSecurityPolicy} whether cleartext traffic is permitted.
 */
public final class AndroidTlsPlatform extends Platform {
  /**
   * True on API level 29 and above; computed once when the class loads.
   */
  public static final boolean useNetworkPolicy = Build.VERSION.SDK_INT >= 29;

  /**
   * The supported socket adapters in candidate order, fixed after construction and searched front
   * to back for each socket.
   */
  public final ArrayList trustManagers;

  public  AndroidTlsPlatform() {
    // The Android 10 adapter is created only when it reports support and is otherwise null, which
    // listOfNotNull drops; the three deferred adapters follow, so Play provider, Conscrypt and
    // BouncyCastle are tried in that order.
    List candidates = CollectionsKt.listOfNotNull(new SocketAdapter[]{Android10SocketAdapter.Companion.isSupported() ? new Android10SocketAdapter() : (SocketAdapter) null, new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
    ArrayList arrayList = new ArrayList();
    Iterator it = candidates.iterator();
    while (it.hasNext()) {
      Object next = it.next();
      // An adapter is kept only if isSupported is true; if none is, the list is empty and both
      // socket methods below do nothing.
      if (((SocketAdapter) next).isSupported()) {
        arrayList.add(next);
      }
    }
    this.trustManagers = arrayList;
  }

  @Override public final CertificateChainCleaner buildCertificateChainCleaner(
      X509TrustManager trustManager) {
    CertificateChainCleaner cleaner = null;
    X509TrustManagerExtensions extensions;
    try {
      // The extensions constructor throws IllegalArgumentException for a trust manager it cannot
      // wrap; that is caught here, and the basic cleaner is returned instead.
      extensions =
          new X509TrustManagerExtensions(trustManager);
    } catch (IllegalArgumentException ignored) {
      // the trust manager is not supported by the extensions; fall back below
      extensions = null;
    }
    if (extensions != null) {
      cleaner = new AndroidCertificateChainCleaner(trustManager, extensions);
    }
    return cleaner == null ? new BasicCertificateChainCleaner(
        buildTrustRootIndex(trustManager)) : cleaner;
  }

  @Override public final void configureTlsExtensions(SSLSocket sslSocket, String hostname,
      List list) {
    Object obj;
    StringUtils.requireParameter(list,"protocols");
    // Linear search for the first matching adapter; obj ends null when none matches, and the
    // socket is then left unconfigured with no error.
    Iterator iterator = this.trustManagers.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        obj = null;
        break;
      }
      obj = iterator.next();
      if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
        break;
      }
    }
    SocketAdapter delegate = (SocketAdapter) obj;
    if (delegate != null) {
      delegate.configureTlsExtensions(sslSocket, hostname, list);
    }
  }

  @Override public final String getSelectedProtocol(SSLSocket sslSocket) {
    Object obj;
    Iterator iterator = this.trustManagers.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        obj = null;
        break;
      }
      obj = iterator.next();
      if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
        break;
      }
    }
    SocketAdapter delegate = (SocketAdapter) obj;
    if (delegate != null) {
      return delegate.getSelectedProtocol(sslSocket);
    }
    // No matching adapter means no protocol is reported.
    return null;
  }

  @Override public final boolean isCleartextTrafficPermitted(String hostname) {
    StringUtils.requireParameter(hostname,"hostname");
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
  }
}
